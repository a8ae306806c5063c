/*
 * Declares h_2, an interface whose only member is noOpr, which takes no arguments and returns
 * Unit.
 */
package kg

interface h_2 { fun noOpr() }
