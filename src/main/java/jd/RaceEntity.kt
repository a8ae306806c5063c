package jd

/** A participant's live progress in a race: percent of the course done and seconds since the start. */
data class RaceEntity(val percentage: Int = 0, val elapsedSeconds: Long = 0)
