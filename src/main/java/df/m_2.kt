/*
 * Declares an interface whose only member is noOpo, taking no arguments.
 */
package df

interface m_2 { fun noOpo() }
