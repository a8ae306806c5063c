/*
 * Declares one interface with a single function, noOpx, taking no arguments and returning nothing.
 */
package tg

interface k_2 { fun noOpx() }
