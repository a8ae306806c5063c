/*
 * Declares a one-method interface; the method takes no arguments and returns Unit.
 */
package ranking

interface n0_2 { fun noOpR() }
