/*
 * Declares one interface with a single function, noOpe0, taking no arguments and returning
 * nothing.
 */
package te

interface c_2 { fun noOpe0() }
