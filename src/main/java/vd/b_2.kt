/*
 * Declares one interface with a single function, noOpE, taking no arguments and returning nothing.
 */
package vd

interface b_2 { fun noOpE() }
