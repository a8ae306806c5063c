/*
 * Declares d_2, an interface whose only member is noOpk, which takes no arguments and returns
 * Unit.
 */
package fg

interface d_2 { fun noOpk() }
