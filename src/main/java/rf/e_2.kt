/*
 * Declares an interface with one abstract, parameterless, Unit-returning method.
 */
package rf

interface e_2 { fun noOpU() }
