/*
 * Bottom sheet for entering a start number outside the setup flow. The text field feeds its own
 * ProfileStartNumberViewModel and enables confirm only for non-blank input. Confirmation, link
 * state, the linked flag and errors are handed to the observers and dispatcher bound to this
 * sheet.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.fragment.findNavController
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment : Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)
    val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    /**
     * Shared with the activity, so it outlives this sheet.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Looked up on first access rather than at construction, since findNavController needs the
     * fragment attached to a navigation host.
     */
    @JvmField
    val navController = lazy { findNavController() }
    lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        // Example: typing three spaces stores the spaces as startNumber but keeps confirm
        // disabled.
        binding.startNumberLayout.input.doAfterTextChanged {
            startNumberViewModel.startNumber.value = it.toString()
            startNumberViewModel.setConfirmEnabled(!it.isNullOrBlank())
        }
        // Skips equal text, so setText does not set off the text listener above in a loop.
        startNumberViewModel.startNumber.observe(viewLifecycleOwner) {
            if (binding.startNumberLayout.input.text.toString() != it) binding.startNumberLayout.input.setText(it)
        }
        binding.confirmButton.setOnClickListener(ViewClickDispatcher(this, 12))
        startNumberViewModel.confirmEnabled.observe(viewLifecycleOwner, DispatchingObserver(this, 14))
        startNumberViewModel.isLinked.observe(viewLifecycleOwner, SwitchObserver(this, 17))
        startNumberViewModel.error.observeEvent(viewLifecycleOwner, FragmentObserver(this, 19)::onChanged)
        startNumberViewModel.state.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 13))
    }
}
