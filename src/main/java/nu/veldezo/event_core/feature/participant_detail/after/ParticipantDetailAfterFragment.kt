package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.databinding.FragmentParticipantDetailSplitsBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import participantstate.ParticipantStateHandler
import splits.SplitsAdapter
import observers.SwitchObserver

class ParticipantDetailAfterFragment : Fragment(R.layout.fragment_participant_detail_splits) {

    @JvmField
    val splitsAdapter = SplitsAdapter()

    @JvmField
    val participantStateLazy = lazy { ParticipantStateHandler(requireView().findViewById(R.id.progress_recycler)) }

    val viewModel by viewModels<ParticipantDetailViewModel>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentParticipantDetailSplitsBinding.bind(view).splitsRecycler.adapter = splitsAdapter
        viewModel.progress.observe(viewLifecycleOwner, SwitchObserver(this, 7))
        viewModel.splits.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 5))
    }
}
