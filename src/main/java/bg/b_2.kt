/*
 * Declares an interface whose only member is noOpg, taking no arguments.
 */
package bg

interface b_2 { fun noOpg() }
