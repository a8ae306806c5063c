/*
 * Turns a settings switch change into one profile update. The private-account switch sets the
 * profile field is_private; every other switch sets a named setting to the checked value. For
 * GPS_TRACKING the key is elevation_analysis_is_deactivated. The when is exhaustive, so a new
 * action fails to compile until it is mapped here.
 */
package services

import nu.veldezo.event_core.data.model.SettingsSwitchAction
import repository.ProfileRepository

class SettingsService(private val profileRepository: ProfileRepository) {
    suspend fun setSwitch(action: SettingsSwitchAction, checked: Boolean) = when (action) {
        SettingsSwitchAction.PRIVATE_ACCOUNT -> profileRepository.updateProfile("is_private" to checked)
        SettingsSwitchAction.NEWSLETTER -> profileRepository.updateSettings("newsletter" to checked)
        SettingsSwitchAction.GENERAL_UPDATES -> profileRepository.updateSettings("general_updates" to checked)
        SettingsSwitchAction.LIVE_TRACKING -> profileRepository.updateSettings("live_tracking" to checked)
        SettingsSwitchAction.GPS_TRACKING -> profileRepository.updateSettings("elevation_analysis_is_deactivated" to checked)
    }
}
