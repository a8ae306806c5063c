package nu.veldezo.event_core.data.model

/** What a switch row of the settings list toggles. */
enum class SettingsSwitchAction { NEWSLETTER, GENERAL_UPDATES, LIVE_TRACKING, PRIVATE_ACCOUNT, GPS_TRACKING }
