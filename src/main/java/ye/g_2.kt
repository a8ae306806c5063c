/*
 * Declares one interface with a single function, noOpi0, taking no arguments and returning
 * nothing.
 */
package ye

interface g_2 { fun noOpi0() }
