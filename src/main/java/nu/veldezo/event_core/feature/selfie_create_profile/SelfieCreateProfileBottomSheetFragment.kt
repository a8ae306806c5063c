/*
 * Shows a bottom sheet that asks the user to create a profile from a selfie, using the
 * MainViewModel it shares with the activity. Tapping the button reports the choice to that view
 * model. The sheet closes itself whenever the view model's showCreateProfileBottomSheet event
 * fires, so the view model decides when the flow has moved on.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.FragmentLiveDataObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import store.ActiveEventStore

@AndroidEntryPoint
class SelfieCreateProfileBottomSheetFragment : Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout changes inside the container animate only within it, not up through the parent
        // views that hold the sheet.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.description.setLinkTextColor(ActiveEventStore.linkTextColor())
        binding.createProfileButton.run {
            setTextColor(ActiveEventStore.buttonTextColor())
            setOnClickListener {
                // The click always passes isConsentAllowed = true; this sheet sends no other
                // value.
                viewModel.onCreateProfileSelfieClicked(isConsentAllowed = true)
            }
        }

        // Any emitted event closes the sheet, whatever its payload.
        viewModel.showCreateProfileBottomSheet.observeEvent(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.profile.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 15))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at a
            // collapsed height, and the state below makes it open at full height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
