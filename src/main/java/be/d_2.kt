/*
 * Declares an interface whose only member is noOpK, taking no arguments.
 */
package be

interface d_2 { fun noOpK() }
