/*
 * Declares i_2, an interface whose only member is noOpu, which takes no arguments and returns
 * Unit.
 */
package lg

interface i_2 { fun noOpu() }
