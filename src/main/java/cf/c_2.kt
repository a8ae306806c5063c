/*
 * Declares an interface whose only member is noOpl0, taking no arguments.
 */
package cf

interface c_2 { fun noOpl0() }
