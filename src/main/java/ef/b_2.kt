/*
 * Declares an interface whose only member is noOpp, taking no arguments.
 */
package ef

interface b_2 { fun noOpp() }
