/*
 * Declares one interface with a single function, noOpC, taking no arguments and returning nothing.
 */
package ud

interface l_2 { fun noOpC() }
