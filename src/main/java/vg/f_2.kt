/*
 * Declares one interface with a single function, noOpz, taking no arguments and returning nothing.
 */
package vg

interface f_2 { fun noOpz() }
