package nu.veldezo.event_core.feature.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import javax.inject.Inject
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import scopes.lazyRefreshTrigger
import services.SettingsService
import settings.SettingsAdapter
import store.ActiveEventStore

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    @Inject
    lateinit var settingsService: SettingsService

    /**
     * Runs when the view is torn down: detaching the adapter and dropping the field keeps the
     * RecyclerView and adapter from holding on to destroyed views.
     */
    private val binding by viewBinding(FragmentSettingsBinding::bind) {
        recycler.adapter = null

        adapter = null
    }

    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val tracker by lazyRefreshTrigger(this)

    /**
     * After either launcher returns, the context is passed to the main view model again so it sees
     * the latest permission and system settings.
     */
    private val permissionLauncher = registerForActivityResult(d.e_2()) {
        mainViewModel.onContextAvailable(z.t_2(requireContext()))
    }

    private val settingsLauncher = registerForActivityResult(d.e_2()) {
        mainViewModel.onContextAvailable(z.t_2(requireContext()))
    }

    private var adapter: SettingsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        settingsViewModel.analytics.trackScreen()

        binding.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.loadingIndicator.indeterminateTintList = ActiveEventStore.progressTint()

        adapter = SettingsAdapter({ }, { })

        binding.recycler.adapter = adapter

        // The context is only reported when event settings are enabled.
        if (ActiveEventStore.isSettingsEnabled()) {
            mainViewModel.onContextAvailable(z.t_2(requireContext()))
        }

        settingsViewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.loadingOverlay.isVisible = loading
        }

        settingsViewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }

        // The event's value is ignored; every event forces a full rebind of the visible rows.
        settingsViewModel.events.observeEvent(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }
    }
}
