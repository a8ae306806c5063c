/*
 * Declares one interface with a single function, noOpF, taking no arguments and returning nothing.
 */
package xd

interface f_2 { fun noOpF() }
