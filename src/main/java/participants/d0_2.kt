/*
 * Declares an interface with one method that takes no arguments and returns nothing.
 */
package participants

interface d0_2 { fun noOpk0() }
