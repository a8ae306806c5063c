package jd

data class RaceEntity(val percentage: Int = 0, val elapsedSeconds: Long = 0)
