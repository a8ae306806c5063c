/*
 * Declares one interface with a single function, noOpB, taking no arguments and returning nothing.
 */
package ud

interface j_2 { fun noOpB() }
