/*
 * Runs the pin code settings screen, whose on-screen keypad edits the pin held in
 * SettingsPinCodeViewModel. Digit taps append the button's text and the back key drops the last
 * character. The view model's status text, loading flag, error, close and navigate events are each
 * shown on screen. The profile name comes from the activity-scoped MainViewModel.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.observeNotNull
import extensions.viewBinding
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSettingsPinCodeBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import store.ActiveEventStore

@AndroidEntryPoint
class SettingsPinCodeFragment : Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    val viewModel: SettingsPinCodeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navigator by lazyNavigator()

    /**
     * This is loaded in onViewCreated before the errorEvent observer is registered, so it is set
     * before any shake.
     */
    lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.loadingIndicator.indeterminateTintList = ActiveEventStore.colorStateList()

        binding.close.setOnClickListener {
            // Goes through the back dispatcher, so any registered back callbacks run, whereas
            // closeEvent pops the navigator directly.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Pin code keyboard
        val keyboard = binding.keyboard

        // The QR button is hidden but still gets a listener.
        keyboard.buttonScanQr.isVisible = false
        keyboard.buttonScanQr.setOnClickListener {
            navigator.navigate(R.id.qrScannerFragment)
        }
        keyboard.buttonBack.setOnClickListener {
            // Removes one character, so "123" becomes "12". A null pin stays null here, and the
            // view model's setter then stores it as an empty string.
            viewModel.pinCode = viewModel.pinCode?.dropLast(1)
        }
        (9 downTo 0).map { digit -> keyboard.grid.findViewWithTag<TextView>("digit$digit") }
            .forEach { view ->
                view.setOnClickListener {
                    // Digit buttons are found by the tags "digit9" down to "digit0". A null pin
                    // counts as empty, so "12" plus "3" gives "123".
                    viewModel.pinCode = (viewModel.pinCode ?: "") + view.text
                }
            }

        // Trigger error animation when error event is emitted
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // errorEvent is also observed at the end of this method, so each emission reaches both
            // observers.
            binding.messageText.startAnimation(shakeAnimation)
        }

        // A null profile leaves the name empty.
        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.name.text = profile?.name
        }

        viewModel.status.observe(viewLifecycleOwner) {
            // status holds a string resource id, not text.
            binding.messageText.setText(it)
        }

        viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
            navigator.popBackStack()
        }

        viewModel.navigateEvent.observe(viewLifecycleOwner) {
            navigator.navigateTracked(it)
        }

        // Null values are skipped, so the overlay keeps its layout visibility until loading is
        // first set.
        viewModel.loading.observeNotNull(viewLifecycleOwner) {
            binding.loadingOverlay.isVisible = it
        }

        viewModel.pin.observe(viewLifecycleOwner, FragmentActionObserver(this, 0))
        viewModel.errorEvent.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }
}
