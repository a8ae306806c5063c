/*
 * An event's settings as returned by ApiService.eventSettings; the defaults are eventId 0 and no
 * settings.
 */
package model

import nu.veldezo.event_core.data.model.EventSettings

data class SettingsState(val eventId: Long = 0, val settings: EventSettings? = null)
