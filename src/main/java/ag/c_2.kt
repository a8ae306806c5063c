/*
 * Declares an interface whose only member is noOpf, taking no arguments.
 */
package ag

interface c_2 { fun noOpf() }
