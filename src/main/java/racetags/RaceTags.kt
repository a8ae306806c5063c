package racetags

/** The labels of a race (e.g. "wheelchair", "relay"). */
data class RaceTags(val tags: List<String> = emptyList())
