/*
 * Drives the settings screen, a RecyclerView whose rows come from SettingsViewModel.items and
 * whose taps come back through the two callbacks given to SettingsAdapter. Button rows navigate,
 * open pages or change units. Switch rows are saved through SettingsService in a coroutine, and
 * the view model's loading state shows an overlay around the call. A successful save makes the
 * view model rebuild its list, while a failed one emits on its events stream, which makes the
 * adapter redraw. MainViewModel is shared with the activity and gets a NotificationManagerCompat
 * when the screen opens and again after the user returns from the system app settings.
 */
package nu.veldezo.event_core.feature.settings

import preferences.defaultPreferences
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import browser.openUrl
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.errorOrNull
import extensions.observeEvent
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.ApiClient
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import nu.veldezo.event_core.feature.email_validation.registration
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.login.LoginActivity
import preferences.UnitPreferences
import results.RequestResult
import scopes.lazyRefreshTrigger
import services.SettingsService
import settings.SettingsAdapter
import store.ActiveEventStore

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    @Inject
    lateinit var settingsService: SettingsService

    /**
     * The block clears both the recycler's adapter and the adapter field, so neither keeps a
     * reference to the rows after it runs.
     */
    val binding by viewBinding(FragmentSettingsBinding::bind) {
        recycler.adapter = null

        adapter = null
    }

    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navigator by lazyRefreshTrigger(this)

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mainViewModel.onContextAvailable(NotificationManagerCompat.from(requireContext()))
    }

    /**
     * Runs when the user comes back from the app's system settings, opened in onSwitchChanged, and
     * hands MainViewModel a fresh NotificationManagerCompat.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mainViewModel.onContextAvailable(NotificationManagerCompat.from(requireContext()))
    }

    /**
     * Stays null until onViewCreated, so the observers reach it only through safe calls.
     */
    @JvmField var adapter: SettingsAdapter? = null

    private val register = registration()

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        settingsViewModel.analytics.trackScreen()

        binding.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.loadingIndicator.indeterminateTintList = ActiveEventStore.progressTint()

        adapter = SettingsAdapter(::onButtonClicked, ::onSwitchChanged)

        binding.recycler.adapter = adapter
        // The features may have changed on another screen: the list is built again.
        SettingsViewModel.refreshOnSuccess(settingsViewModel, RequestResult.Success(Unit))

        // Notification switches appear in the list only when settings are enabled, and only in
        // that case is the manager handed over here.
        if (ActiveEventStore.isSettingsEnabled()) {
            mainViewModel.onContextAvailable(NotificationManagerCompat.from(requireContext()))
        }

        settingsViewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.loadingOverlay.isVisible = loading
        }

        settingsViewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }

        // Any value rebinds every row from the unchanged list, so a switch the user flipped shows
        // its stored state again.
        settingsViewModel.events.observeEvent(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }
    }

    /** Opens what the row stands for: a sign-in screen, another settings screen or a page of the server. */
    private fun onButtonClicked(action: SettingsButtonAction, row: View) {
        // Uses the default server when none is stored. The privacy and terms paths are appended
        // directly, so the value must end with a path separator.
        val server = defaultPreferences.getString(ApiClient.KEY_SERVER_URL, null) ?: ApiClient.DEFAULT_SERVER_URL
        when (action) {
            SettingsButtonAction.REGISTER -> register()
            SettingsButtonAction.LOG_IN -> startActivity(Intent(requireContext(), LoginActivity::class.java))
            SettingsButtonAction.EDIT_PROFILE -> navigator.navigate(R.id.action_settingsFragment_to_settingsEditProfileFragment)
            SettingsButtonAction.LOG_OUT -> settingsViewModel.logout()
            SettingsButtonAction.APPEARANCE -> navigator.navigate(R.id.action_settingsFragment_to_settingsAppearanceFragment)
            // Menu item id 0 is kilometres and id 1 is miles. Only id 1 sets miles to true, and
            // returning true marks the click as handled.
            SettingsButtonAction.UNITS -> PopupMenu(requireContext(), row).run {
                menu.add(0, 0, 0, R.string.settings_units_kilometres)
                menu.add(0, 1, 1, R.string.settings_units_miles)
                setOnMenuItemClickListener { UnitPreferences.miles = it.itemId == 1; true }
                show()
            }
            SettingsButtonAction.PRIVACY_POLICY -> openUrl(server + "privacy_policy")
            // A market link built from this app's own package name, which opens its store listing.
            SettingsButtonAction.FEEDBACK -> openUrl("market://details?id=" + requireContext().packageName)
            SettingsButtonAction.TERMS_OF_USE -> openUrl(server + "terms_of_use")
            SettingsButtonAction.ABOUT -> navigator.navigate(R.id.action_settingsFragment_to_aboutBottomSheetFragment)
            SettingsButtonAction.FEATURES -> navigator.navigate(R.id.settingsFeaturesFragment)
        }
    }

    /**
     * Saves a flipped switch; a failed save flips the row back. Turning on notifications that the
     * device blocks also opens the app's system settings.
     */
    private fun onSwitchChanged(action: SettingsSwitchAction, checked: Boolean) {
        val notification = action == SettingsSwitchAction.GENERAL_UPDATES || action == SettingsSwitchAction.LIVE_TRACKING
        // Only the general updates and live tracking switches count here. A null
        // notificationsEnabled does not open the settings, and the save below runs either way.
        if (notification && checked && mainViewModel.notificationsEnabled.value == false) {
            settingsLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            )
        }
        SettingsViewModel.showLoading(settingsViewModel)
        // The coroutine is tied to the fragment's lifecycle, and the overlay is hidden only after
        // the result has been handled.
        lifecycleScope.launch {
            val result = settingsService.setSwitch(action, checked)
            SettingsViewModel.refreshOnSuccess(settingsViewModel, result)
            if (result.errorOrNull() != null) settingsViewModel.events.value = true
            SettingsViewModel.hideLoading(settingsViewModel)
        }
    }
}
