/*
 * Declares an interface whose single abstract method takes nothing and returns Unit.
 */
package ranking

interface y_2 { fun noOpQ() }
