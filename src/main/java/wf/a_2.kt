/*
 * Declares one interface with a single function, noOpY, taking no arguments and returning nothing.
 */
package wf

interface a_2 { fun noOpY() }
