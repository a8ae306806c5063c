/*
 * Declares one interface with a single function, noOph0, taking no arguments and returning
 * nothing.
 */
package xe

interface d_2 { fun noOph0() }
