/*
 * Declares one interface with a single function, noOpA, taking no arguments and returning nothing.
 */
package ud

interface f_2 { fun noOpA() }
