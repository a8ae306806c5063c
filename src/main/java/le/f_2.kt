/*
 * Declares f_2, an interface whose only member is noOpa0, which takes no arguments and returns
 * Unit.
 */
package le

interface f_2 { fun noOpa0() }
