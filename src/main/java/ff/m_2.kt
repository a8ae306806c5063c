/*
 * Declares m_2, an interface whose only member is noOpq0, which takes no arguments and returns
 * Unit.
 */
package ff

interface m_2 { fun noOpq0() }
