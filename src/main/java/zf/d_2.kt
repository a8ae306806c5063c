/*
 * Declares one interface with a single function, noOpe, taking no arguments and returning nothing.
 */
package zf

interface d_2 { fun noOpe() }
