/*
 * Declares c_2, an interface whose only member is noOpI, which takes no arguments and returns
 * Unit.
 */
package if_

interface c_2 { fun noOpI() }
