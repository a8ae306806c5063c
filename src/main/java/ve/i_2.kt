/*
 * Declares one interface with a single function, noOpf0, taking no arguments and returning
 * nothing.
 */
package ve

interface i_2 { fun noOpf0() }
