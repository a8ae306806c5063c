/*
 * Declares e_2, an interface whose only member is noOpM, which takes no arguments and returns
 * Unit.
 */
package mf

interface e_2 { fun noOpM() }
