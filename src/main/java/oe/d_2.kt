/*
 * Declares an interface with one method that takes no arguments and returns nothing.
 */
package oe

interface d_2 { fun noOpb0() }
