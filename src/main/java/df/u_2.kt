/*
 * Declares an interface whose only member is noOpo0, taking no arguments.
 */
package df

interface u_2 { fun noOpo0() }
