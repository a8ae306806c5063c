/*
 * Declares a single method, noOpv, with no arguments and no result.
 */
package ng

interface i_2 { fun noOpv() }
