/*
 * Builds the ordered settings list from two LiveData sources: the signed-in profile and the stored
 * settings of the active event. Both are copied into MediatorLiveData and combined, and whenever
 * either one emits, the pair is mapped into rows. The rows are then debounced by 200 ms on
 * viewModelScope. The fragment reads items, loadingState and events, and it calls the companion
 * helpers to toggle loading and to force a rebuild after a save.
 */
package nu.veldezo.event_core.feature.settings

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.halvemarathonrotterdam.R
import extensions.debounce
import extensions.errorOrNull
import javax.inject.Inject
import liveevents.EventLiveData
import livedata.combine
import model.SettingsListItem
import model.SettingsState
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import repository.ProfileRepository
import repository.SettingsRepository
import results.RequestResult
import store.ActiveEventStore

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    val analytics: Analytics,
) : BaseViewModel() {

    /**
     * Kept as a mutable copy of the repository's profile, so that refreshOnSuccess can set it
     * again and trigger the mapping once more.
     */
    private val profile = MediatorLiveData<Profile>().apply {
        addSource(profileRepository.profile) { value = it }
    }
    /**
     * The active event id is read only once, when the view model is built, so this source stays on
     * that event.
     */
    private val settings = MediatorLiveData<SettingsState>().apply {
        addSource(settingsRepository.dataSource.getSettings(ActiveEventStore.activeEventId())) { value = it }
    }

    private val profileAndSettings = combine(profile, settings)

    /**
     * Sections are added in a fixed order: account, preferences, notifications, privacy, features
     * and about. The empty list applies only when settings are enabled. With settings disabled and
     * both sources null, the full logged-out list is built: REGISTER, LOG_IN, the preferences
     * header, APPEARANCE, UNITS, the language row, the privacy header, PRIVACY_POLICY, FEATURES,
     * the about header, FEEDBACK, TERMS_OF_USE and ABOUT, which makes 13 rows.
     */
    val items = Transformations.map(profileAndSettings) { (profile, state) ->
        if (profile == null && state == null && ActiveEventStore.isSettingsEnabled()) {
            // Neither profile nor settings are available, show nothing
            listOf<SettingsListItem>()
        } else {
            val settings = state?.settings
            val isSettingsEnabled = ActiveEventStore.isSettingsEnabled()
            buildList<SettingsListItem> {
                // A null profile counts as logged out, whatever the settings state holds.
                this += if (profile == null) {
                    // When there is no profile -> logged out
                    listOf(
                        SettingsListItem.ButtonItem(
                            icon = R.drawable.ic_profile,
                            action = SettingsButtonAction.REGISTER,
                        ),
                        SettingsListItem.ButtonItem(
                            icon = R.drawable.ic_login,
                            action = SettingsButtonAction.LOG_IN,
                        ),
                    )
                } else {
                    // User is logged in
                    listOf(
                        SettingsListItem.ButtonItem(
                            icon = R.drawable.ic_profile,
                            action = SettingsButtonAction.EDIT_PROFILE,
                        ),
                        SettingsListItem.ButtonItem(
                            icon = R.drawable.ic_logout,
                            action = SettingsButtonAction.LOG_OUT,
                        ),
                    )
                }

                // Preference settings
                this += buildList<SettingsListItem> {
                    this += SettingsListItem.HeaderItem(R.string.settings_preferences)
                    this += SettingsListItem.ButtonItem(
                        R.drawable.ic_phone,
                        SettingsButtonAction.APPEARANCE
                    )
                    this += SettingsListItem.ButtonItem(R.drawable.ic_units, SettingsButtonAction.UNITS)
                    this += SettingsListItem.LanguageItem

                    // The newsletter switch needs both enabled settings and a profile. If the
                    // settings object or the flag is missing, the switch shows unchecked.
                    if (isSettingsEnabled && profile != null) {
                        this += SettingsListItem.SwitchItem(
                            icon = R.drawable.ic_newsletter,
                            isChecked = profile.settings?.newsletter ?: false,
                            action = SettingsSwitchAction.NEWSLETTER,
                        )
                    }
                }

                // Notification switches read the profile's own settings first. They fall back to
                // the event settings when there is no profile or the profile has no settings.
                val notificationSettings = profile?.settings ?: settings

                // Notification settings
                this += if (!isSettingsEnabled) {
                    // With settings disabled, this section adds nothing, not even its header.
                    listOf<SettingsListItem>()
                } else buildList<SettingsListItem> {
                    this += SettingsListItem.HeaderItem(R.string.settings_notifications)
                    this += SettingsListItem.GeneralSwitchItem(
                        icon = R.drawable.ic_bell_padded,
                        key = "general",
                        isChecked = notificationSettings?.generalUpdates ?: false,
                        action = SettingsSwitchAction.GENERAL_UPDATES,
                    )
                    // Whether the live tracking switch appears depends on
                    // Feature.LIVE_TRACKING.applyIfEnabled running this block.
                    Feature.LIVE_TRACKING.applyIfEnabled {
                        this += SettingsListItem.GeneralSwitchItem(
                            icon = R.drawable.ic_follow_live,
                            key = "live_tracking",
                            isChecked = notificationSettings?.liveTracking ?: false,
                            action = SettingsSwitchAction.LIVE_TRACKING,
                        )
                    }
                }

                // Privacy settings
                this += buildList<SettingsListItem> {
                    this += SettingsListItem.HeaderItem(R.string.settings_privacy)

                    // Private account for logged in users
                    if (profile != null) {
                        // PRIVATE_ACCOUNT takes profile.isPrivate directly. The GPS_TRACKING
                        // switch below also needs enabled settings and its own feature block.
                        this += SettingsListItem.SwitchItem(
                            icon = R.drawable.ic_private_eye,
                            isChecked = profile.isPrivate,
                            action = SettingsSwitchAction.PRIVATE_ACCOUNT,
                        )
                        if (isSettingsEnabled) {
                            Feature.GPS_TRACKING.applyIfEnabled {
                                // Checked only when elevationAnalysisIsDeactivated is exactly
                                // true; a null value counts as unchecked.
                                this += SettingsListItem.SwitchItem(
                                    icon = R.drawable.ic_private_gps,
                                    isChecked = profile.settings?.elevationAnalysisIsDeactivated == true,
                                    action = SettingsSwitchAction.GPS_TRACKING
                                )
                            }
                        }
                    }

                    // Privacy policy
                    this += SettingsListItem.ButtonItem(
                        icon = R.drawable.ic_information,
                        action = SettingsButtonAction.PRIVACY_POLICY,
                    )
                }

                // The features row has no icon and no header of its own, so it comes straight
                // after the privacy policy row.
                this += listOf<SettingsListItem>(SettingsListItem.ButtonItem(null, SettingsButtonAction.FEATURES))

                // About the app
                this += listOf(
                    SettingsListItem.HeaderItem(R.string.settings_about_this_app),

                    SettingsListItem.ButtonItem(
                        icon = null,
                        action = SettingsButtonAction.FEEDBACK,
                    ),

                    SettingsListItem.ButtonItem(
                        icon = null,
                        action = SettingsButtonAction.TERMS_OF_USE,
                    ),

                    SettingsListItem.ButtonItem(
                        icon = null,
                        action = SettingsButtonAction.ABOUT,
                    ),
                )
            }
        }
    }.debounce(viewModelScope, 200L)

    /**
     * Holds no value until showLoading or hideLoading runs, so the fragment's overlay observer is
     * not called before the first switch save.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    /**
     * Every value makes the fragment redraw its rows, and the fragment does not read the Boolean
     * it carries.
     */
    private val _events = EventLiveData<Boolean>()
    val events: EventLiveData<Boolean> = _events

    /**
     * Passes the call to the repository. If the repository's profile then emits null, the list
     * switches to the REGISTER and LOG_IN rows.
     */
    fun logout() = profileRepository.logout()

    companion object {
        @JvmStatic
        fun refreshOnSuccess(model: SettingsViewModel, result: RequestResult<*>) {
            if (result.errorOrNull() == null) {
                model.profile.value = model.profile.value
                model.settings.value = model.settings.value
            }
        }

        @JvmStatic
        fun hideLoading(model: SettingsViewModel) {
            // Setting false hides the fragment's loading overlay. It uses setValue, so it must be
            // called on the main thread.
            model._loadingState.value = false
        }

        @JvmStatic
        fun showLoading(model: SettingsViewModel) {
            // Setting true shows the fragment's loading overlay until hideLoading runs.
            model._loadingState.value = true
        }
    }
}
