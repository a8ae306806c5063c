/*
 * Declares one interface with a single function, noOpX, taking no arguments and returning nothing.
 */
package uf

interface a_2 { fun noOpX() }
