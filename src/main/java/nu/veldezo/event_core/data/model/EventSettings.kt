/*
 * Holds a participant's settings for one event: start number, participant id, and notification and
 * elevation analysis flags, all false by default.
 */
package nu.veldezo.event_core.data.model

data class EventSettings(
    @JvmField val startNumber: String? = null,
    @JvmField val participantId: Long? = null,
    @JvmField val liveTracking: Boolean = false,
    @JvmField val generalUpdates: Boolean = false,
    @JvmField val newsletter: Boolean = false,
    @JvmField val elevationAnalysisIsDeactivated: Boolean = false,
)
