/*
 * Declares an interface whose only member is noOpn0, taking no arguments.
 */
package df

interface j_2 { fun noOpn0() }
