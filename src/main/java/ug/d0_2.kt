/*
 * Declares one interface with a single function, noOpy, taking no arguments and returning nothing.
 */
package ug

interface d0_2 { fun noOpy() }
