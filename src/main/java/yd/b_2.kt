/*
 * Declares one interface with a single function, noOpG, taking no arguments and returning nothing.
 */
package yd

interface b_2 { fun noOpG() }
