/*
 * Declares a_2, an interface whose only member is noOpn, which takes no arguments and returns
 * Unit.
 */
package ig

interface a_2 { fun noOpn() }
