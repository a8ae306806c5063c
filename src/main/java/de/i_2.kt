/*
 * Declares an interface whose only member is noOpO, taking no arguments.
 */
package de

interface i_2 { fun noOpO() }
