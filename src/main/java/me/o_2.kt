/*
 * Declares o_2, an interface whose only member is noOpb, which takes no arguments and returns
 * Unit.
 */
package me

interface o_2 { fun noOpb() }
