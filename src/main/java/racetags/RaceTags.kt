/*
 * Value type wrapping a list of tag strings, empty by default.
 */
package racetags

data class RaceTags(val tags: List<String> = emptyList())
