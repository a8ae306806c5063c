/*
 * Declares one interface with a single function, noOph, taking no arguments and returning nothing.
 */
package we

interface d_2 { fun noOph() }
