/*
 * Declares an interface whose only member is noOpm0, taking no arguments.
 */
package df

interface a_2 { fun noOpm0() }
