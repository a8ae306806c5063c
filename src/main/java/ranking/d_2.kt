/*
 * Declares an interface with one abstract, parameterless, Unit-returning method.
 */
package ranking

interface d_2 { fun noOpN() }
