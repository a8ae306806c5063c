/*
 * Declares c_2, an interface whose only member is noOpJ, which takes no arguments and returns
 * Unit.
 */
package kf

interface c_2 { fun noOpJ() }
