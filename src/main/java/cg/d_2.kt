/*
 * Declares an interface whose only member is noOpi, taking no arguments.
 */
package cg

interface d_2 { fun noOpi() }
