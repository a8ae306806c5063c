package model

import nu.veldezo.event_core.data.model.EventSettings

/** The event's settings for a user who is not signed in. */
data class SettingsState(val eventId: Long = 0, val settings: EventSettings? = null)
