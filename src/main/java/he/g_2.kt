/*
 * Declares g_2, an interface whose only member is noOpP, which takes no arguments and returns
 * Unit.
 */
package he

interface g_2 { fun noOpP() }
