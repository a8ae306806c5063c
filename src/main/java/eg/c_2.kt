/*
 * Declares an interface whose only member is noOpj, taking no arguments.
 */
package eg

interface c_2 { fun noOpj() }
