/*
 * Declares a_2, an interface whose only member is noOpr0, which takes no arguments and returns
 * Unit.
 */
package ff

interface a_2 { fun noOpr0() }
