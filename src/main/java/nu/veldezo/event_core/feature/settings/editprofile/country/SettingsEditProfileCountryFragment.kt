/*
 * Country edit screen. A dialog lists every country by name, and a pick is saved through the view
 * model at once. The country, error and saved streams are observed for the view's lifetime.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import countries.Country
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileCountryBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.SwitchObserver
import scopes.lazyRefreshTrigger

@AndroidEntryPoint
class SettingsEditProfileCountryFragment :
    Hilt_SettingsEditProfileCountryFragment(R.layout.fragment_settings_edit_profile_country) {

    val binding by viewBinding(FragmentSettingsEditProfileCountryBinding::bind)
    /**
     * viewModels() scopes this instance to this fragment. It does not share state with the other
     * edit screens and starts from its own profile snapshot.
     */
    private val viewModel: SettingsEditProfileViewModel by viewModels()

    @JvmField
    val refreshTriggerLazy = lazyRefreshTrigger(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.countryField.setOnClickListener {
            // The dialog index maps back into this same list, so the names must be shown in the
            // list's order.
            val countries = Country.all()
            MaterialAlertDialogBuilder(requireContext())
                .setItems(countries.map { it.name }.toTypedArray()) { _, index -> viewModel.selectCountry(countries[index]) }
                .show()
        }
        viewModel.country.observe(viewLifecycleOwner, DispatchingObserver(this, 20))
        viewModel.error.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 17))
        viewModel.saved.observe(viewLifecycleOwner, SwitchObserver(this, 23))
    }
}
