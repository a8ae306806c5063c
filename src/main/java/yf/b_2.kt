/*
 * Declares one interface with a single function, noOpc0, taking no arguments and returning
 * nothing.
 */
package yf

interface b_2 { fun noOpc0() }
