/*
 * Dialog showing a finish message for the participant that RaceFinishViewModel loads; close goes
 * through ViewClickDispatcher.
 */
package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.observers.ViewClickDispatcher
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentRaceFinishDialogBinding

class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment(R.layout.fragment_race_finish_dialog) {

    val binding by viewBinding(FragmentRaceFinishDialogBinding::bind)

    val viewModel by viewModels<RaceFinishViewModel>()

    /**
     * Looked up again on each access.
     */
    val navController: NavController get() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.close.setOnClickListener(ViewClickDispatcher(this, 13))
        viewModel.participant.observe(viewLifecycleOwner) {
            // A missing time becomes an empty string, and a missing position becomes "-".
            binding.message.text = getString(R.string.race_finish_message, it.fullName(), it.time.orEmpty(), it.position?.toString() ?: "-")
        }
    }
}
