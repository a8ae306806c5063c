/*
 * A bottom sheet that shows the image from its imageUrl argument. The share button asks the view
 * model to download and cache that image. The share Uri and the done flag are observed for the
 * view's lifetime.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding

@AndroidEntryPoint
class SelfieActionBottomSheetFragment : Hilt_SelfieActionBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {

    val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind)
    val viewModel: SelfieActionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if no bundle was set; a missing key gives null, which then goes
        // to both load and share.
        val imageUrl = requireArguments().getString("imageUrl")
        binding.image.load(imageUrl)
        binding.shareButton.setOnClickListener { viewModel.share(imageUrl) }
        viewModel.shareImage.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 14))
        viewModel.done.observe(viewLifecycleOwner, DispatchingObserver(this, 19))
    }
}
