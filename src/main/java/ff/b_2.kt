/*
 * Declares b_2, an interface whose only member is noOps0, which takes no arguments and returns
 * Unit.
 */
package ff

interface b_2 { fun noOps0() }
