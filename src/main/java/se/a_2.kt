/*
 * Declares an interface whose one method takes nothing and returns Unit.
 */
package se

interface a_2 { fun noOpd0() }
