package nu.veldezo.event_core.data.model

/** The points of interest of a race's map (water, first aid, toilets, ...). */
data class PoiCache(@JvmField val pois: List<Poi>? = null)
