/*
 * Declares i_2, an interface whose only member is noOpt0, which takes no arguments and returns
 * Unit.
 */
package ff

interface i_2 { fun noOpt0() }
