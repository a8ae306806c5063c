/*
 * Settings that a switch turns on or off.
 */
package nu.veldezo.event_core.data.model

enum class SettingsSwitchAction { NEWSLETTER, GENERAL_UPDATES, LIVE_TRACKING, PRIVATE_ACCOUNT, GPS_TRACKING }
