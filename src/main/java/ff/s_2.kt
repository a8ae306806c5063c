/*
 * Declares s_2, an interface whose only member is noOpw0, which takes no arguments and returns
 * Unit.
 */
package ff

interface s_2 { fun noOpw0() }
