/*
 * Bottom sheet, laid out from fragment_profile_qr_bottom_sheet, that shows a profile's name and QR
 * code taken from ProfileViewModel. Both LiveData are observed only once the view exists and are
 * tied to the view's lifecycle.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.feature.profile.ProfileViewModel

@AndroidEntryPoint
class ProfileQrBottomSheetFragment : Hilt_ProfileQrBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)
    /**
     * viewModels() scopes this view model to the fragment, not to its activity.
     */
    val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null profile sets the name text to null, which leaves the label empty.
        viewModel.profile.observe(viewLifecycleOwner) { binding.name.text = it?.name }
        viewModel.qrCode.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 9))
    }
}
