/*
 * Declares q_2, an interface whose only member is noOpv0, which takes no arguments and returns
 * Unit.
 */
package ff

interface q_2 { fun noOpv0() }
