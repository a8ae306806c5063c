package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.observers.ViewClickDispatcher
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import nu.veldezo.event_core.feature.participants.MainDirections
import nu.veldezo.event_core.feature.participants.navigate
import app.observers.DispatchingObserver
import observers.SwitchObserver

class FollowPinCodeFragment : Hilt_FollowPinCodeFragment(R.layout.fragment_follow_pin_code) {

    val binding by viewBinding(FragmentFollowPinCodeBinding::bind)

    val viewModel by viewModels<FollowPinCodeViewModel>()

    val navController: NavController get() = findNavController()

    lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.keyboard.children.forEach { key ->
            (key.tag as? String)?.removePrefix("digit")?.singleOrNull()?.let { digit -> key.setOnClickListener { viewModel.enterDigit(digit) } }
        }
        binding.buttonBack.setOnClickListener { viewModel.removeDigit() }
        binding.close.setOnClickListener(ViewClickDispatcher(this, 7))
        viewModel.error.observeEvent(viewLifecycleOwner, FragmentObserver(this, 15)::onChanged)
        binding.buttonScanQr.setOnClickListener { navController.navigate(R.id.qrScannerFragment) }
        viewModel.pinCode.observe(viewLifecycleOwner) { pin ->
            binding.pinCodeLayout.container.children.forEachIndexed { i, dot ->
                (dot as ImageView).setImageResource(if (i < pin.length) R.drawable.pin_input_filled else R.drawable.pin_input_empty)
            }
        }
        viewModel.participant.observeEvent(viewLifecycleOwner, DispatchingObserver(this, 8)::onChanged)
        viewModel.loading.observe(viewLifecycleOwner, SwitchObserver(this, 11))
        setFragmentResultListener(REQUEST_SCANNED_QR) { _, result -> setParticipantId(result.getLong(EXTRA_PARTICIPANT_ID)) }
    }

    fun setParticipantId(id: Long) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.follow(id)
            MainDirections.actionGlobalParticipantDetailFragment(id).navigate(this@FollowPinCodeFragment)
        }
    }

    companion object {
        const val REQUEST_SCANNED_QR = "request_scanned_qr"
        const val EXTRA_PARTICIPANT_ID = "extra_participant_id"
    }
}
