/*
 * A dialog that shows a message taken from its saved state arguments and closes when the close
 * button is tapped.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import javax.inject.Inject
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerBinding

@AndroidEntryPoint
class CircuitBreakerDialogFragment : Hilt_CircuitBreakerDialogFragment(R.layout.fragment_circuit_breaker) {

    val binding by viewBinding(FragmentCircuitBreakerBinding::bind)
    private val viewModel: CircuitBreakerViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closing only dismisses the dialog; no result is passed back.
        binding.close.setOnClickListener { dismiss() }
        viewModel.message.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }
}

class CircuitBreakerViewModel @Inject constructor(handle: SavedStateHandle) : ViewModel() {
    /**
     * LiveData backed by the saved state's "message" entry, so the value survives process
     * recreation; it is an empty string when the argument is missing.
     */
    val message = handle.getLiveData("message", "")
}
