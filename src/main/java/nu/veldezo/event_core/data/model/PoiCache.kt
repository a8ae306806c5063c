/*
 * Wraps a list of points of interest that may be null.
 */
package nu.veldezo.event_core.data.model

data class PoiCache(@JvmField val pois: List<Poi>? = null)
