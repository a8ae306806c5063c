/*
 * Appearance settings screen. A popup lists every AppAppearance, and the choice is stored in
 * AppearancePreferences, whose live value is observed to update the view.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.FragmentLiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding
import preferences.AppearancePreferences

@AndroidEntryPoint
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment(R.layout.fragment_settings_appearance) {

    val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.appearanceRow.setOnClickListener { row ->
            val popup = PopupMenu(requireContext(), row)
            // Each item's id and order are the enum ordinal, which the click handler turns back
            // into the value.
            AppAppearance.values().forEach { popup.menu.add(0, it.ordinal, it.ordinal, it.nameRes) }
            popup.setOnMenuItemClickListener {
                // Indexes values() by item id, so ids must stay equal to ordinals; the third entry
                // has id 2 and maps to values()[2].
                AppearancePreferences.select(AppAppearance.values()[it.itemId])
                // Returning true marks the click as handled.
                true
            }
            popup.show()
        }
        AppearancePreferences.appearance.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 16))
    }
}
