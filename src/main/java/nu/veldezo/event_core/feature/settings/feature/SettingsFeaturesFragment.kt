/*
 * Shows a list of features that can each be switched on or off, plus a back button. The view model
 * supplies the list once, and the fragment hands it to the adapter. When the adapter's callback
 * reports a feature, the runtime FeatureState decides which way it flips. The saved preferences
 * and the runtime state are then changed the same way.
 */
package nu.veldezo.event_core.feature.settings.feature

import adapters.FeatureAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsFeaturesBinding
import preferences.FeaturePreferences
import state.FeatureState

@AndroidEntryPoint
class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    /**
     * The lambda given to viewBinding detaches the adapter from the recycler, because the adapter
     * field lives as long as the fragment, not its view.
     */
    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind) { recycler.adapter = null }
    private val viewModel: SettingsFeaturesViewModel by viewModels()

    /**
     * The contains checks keep the saved list from gaining a duplicate entry, and skip a save when
     * there is nothing to remove.
     */
    private val adapter = FeatureAdapter { feature ->
        // Toggle the feature flag
        if (FeatureState.isActive(feature)) {
            // Remove from preferences
            if (FeaturePreferences.enabled().contains(feature)) {
                // Saves a copy of the stored list with the feature taken out, and leaves the
                // earlier list unchanged.
                FeaturePreferences.save(
                    FeaturePreferences.enabled().toMutableList().apply { remove(feature) })
            }

            // Remove from runtime state
            FeatureState.enabled.remove(feature)
        } else {
            // Add to preferences
            if (!FeaturePreferences.enabled().contains(feature)) {
                FeaturePreferences.save(
                    FeaturePreferences.enabled().toMutableList().apply { add(feature) })
            }

            // Add to runtime state
            FeatureState.enabled.add(feature)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener { findNavController().popBackStack() }

        binding.recycler.adapter = adapter

        // Each emitted list replaces the adapter's items.
        viewModel.features.observe(viewLifecycleOwner) {
            adapter.items = it
        }
    }
}
