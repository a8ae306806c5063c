/*
 * Declares c_2, an interface whose only member is noOps, which takes no arguments and returns
 * Unit.
 */
package lg

interface c_2 { fun noOps() }
