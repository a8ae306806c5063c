/*
 * Declares one interface with a single function, noOpZ, taking no arguments and returning nothing.
 */
package xf

interface d_2 { fun noOpZ() }
