/*
 * Declares one interface with a single function, noOpW, taking no arguments and returning nothing.
 */
package tf

interface d_2 { fun noOpW() }
