/*
 * Lets the user edit the start number, with the text input and viewModel.startNumber mirrored both
 * ways; MainViewModel is shared at activity scope. The save button navigates back when the
 * StartNumberNavigator's valid flag is set, and otherwise asks the view model to link the number.
 * Disconnect clicks and the startNumber, startNumberState and inputEnabled streams go to numbered
 * dispatcher and observer objects bound to this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import navigation.ScreenNavigator
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class SettingsEditProfileStartNumberFragment :
    Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)
    val viewModel: SettingsEditProfileViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val navigator = StartNumberNavigator(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.goBack() }
        val input = binding.startNumberLayout.input
        input.doAfterTextChanged { viewModel.startNumber.value = it.toString() }
        // The equality check stops a loop. Without it, each keystroke would set the LiveData,
        // which would call setText, move the cursor and fire doAfterTextChanged again, over and
        // over.
        viewModel.startNumber.observe(viewLifecycleOwner) { if (input.text.toString() != it) input.setText(it) }
        binding.saveButton.setOnClickListener { if (navigator.valid) navigator.goBack() else viewModel.linkStartNumber() }
        binding.disconnectButton.setOnClickListener(ViewClickDispatcher(this, 22))
        viewModel.startNumber.observe(viewLifecycleOwner, DispatchingObserver(this, 25))
        viewModel.startNumberState.observe(viewLifecycleOwner, SwitchObserver(this, 29))
        viewModel.inputEnabled.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 23))
    }
}

/**
 * A ScreenNavigator with a valid flag that starts false. While the flag is false, the save button
 * calls linkStartNumber instead of going back.
 */
class StartNumberNavigator(fragment: Fragment) : ScreenNavigator(fragment) {
    var valid = false
}
