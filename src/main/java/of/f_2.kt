/*
 * Declares an interface whose single method takes no arguments and returns Unit.
 */
package of

interface f_2 { fun noOpS() }
