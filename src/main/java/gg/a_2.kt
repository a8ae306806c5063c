/*
 * Declares a_2, an interface whose only member is noOpl, which takes no arguments and returns
 * Unit.
 */
package gg

interface a_2 { fun noOpl() }
