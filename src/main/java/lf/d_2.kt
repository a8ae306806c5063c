/*
 * Declares d_2, an interface whose only member is noOpL, which takes no arguments and returns
 * Unit.
 */
package lf

interface d_2 { fun noOpL() }
