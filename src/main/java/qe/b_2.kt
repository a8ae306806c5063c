/*
 * Declares an interface with one abstract, parameterless, Unit-returning method.
 */
package qe

interface b_2 { fun noOpc() }
