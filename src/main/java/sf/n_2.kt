/*
 * Declares a one-method interface; the method takes no arguments, returns Unit.
 */
package sf

interface n_2 { fun noOpV() }
