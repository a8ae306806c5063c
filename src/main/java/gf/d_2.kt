/*
 * Declares d_2, an interface whose only member is noOpu0, which takes no arguments and returns
 * Unit.
 */
package gf

interface d_2 { fun noOpu0() }
