/*
 * Declares an interface whose single method takes no arguments and returns Unit.
 */
package participants

interface k_2 { fun noOpj0() }
