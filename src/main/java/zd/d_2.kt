/*
 * Declares one interface with a single function, noOpH, taking no arguments and returning nothing.
 */
package zd

interface d_2 { fun noOpH() }
