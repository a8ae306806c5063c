/*
 * Start number step. Typed text flows into a fragment-scoped ProfileStartNumberViewModel, which
 * links the number and reports state and errors. The shared setup view model holds the valid flag
 * that decides what the next button does.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class ProfileSetupStartNumberFragment : Hilt_ProfileSetupStartNumberFragment(R.layout.fragment_profile_setup_start_number) {

    val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)
    val viewModel: ProfileSetupViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to this fragment, unlike viewModel, so its number and link state belong to this step
     * alone.
     */
    val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    lateinit var animation: Animation

    /**
     * Asks the parent's adapter for the item at itemCount - 1, for example index 4 of five steps.
     * With ProfileSetupFragment's list, that item is ProfileSetupImageFragment, so this returns
     * false there. It also returns false when there is no parent or adapter.
     */
    fun isLastStep() = (parentFragment as? ProfileSetupFragment)?.stepAdapter?.let { it.getFragmentAt(it.itemCount - 1) is ProfileSetupStartNumberFragment } == true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        val input = binding.startNumberLayout.input
        input.doAfterTextChanged { startNumberViewModel.startNumber.value = it.toString() }
        binding.skipButton.setOnClickListener { viewModel.next() }
        // If the step is not yet valid, the typed number is linked. If it is valid and this is the
        // last step, the flow finishes with connected true. Otherwise the flow goes to the next
        // step.
        binding.nextButton.setOnClickListener {
            when {
                viewModel.valid.value != true -> startNumberViewModel.linkStartNumber()
                isLastStep() -> viewModel.complete(true)
                else -> viewModel.next()
            }
        }
        // Writes only when the text differs. setText fires doAfterTextChanged, which sets the same
        // value again, and this check stops that loop.
        startNumberViewModel.startNumber.observe(viewLifecycleOwner) { if (input.text.toString() != it) input.setText(it) }
        startNumberViewModel.startNumber.observe(viewLifecycleOwner, FragmentObserver(this, 18))
        startNumberViewModel.state.observe(viewLifecycleOwner, DispatchingObserver(this, 13))
        startNumberViewModel.error.observeEvent(viewLifecycleOwner, SwitchObserver(this, 16)::onChanged)
        viewModel.valid.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 12))
    }
}
