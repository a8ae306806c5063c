/*
 * Declares an interface with a single method that has no parameters and no result.
 */
package og

interface a_2 { fun noOpw() }
