package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import events.tracx.halvemarathonrotterdam.R
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentParticipantDetailSplitsBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import participantdetail.ParticipantProgressAdapter
import splits.SplitsAdapter
import observers.SwitchObserver

class ParticipantDetailDuringFragment : Fragment(R.layout.fragment_participant_detail_splits) {

    @JvmField
    val splitsAdapter = SplitsAdapter()

    @JvmField
    val adapter = lazy { ParticipantProgressAdapter() }

    val viewModel by viewModels<ParticipantDetailViewModel>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentParticipantDetailSplitsBinding.bind(view)
        binding.progressRecycler.adapter = adapter.value
        binding.splitsRecycler.adapter = splitsAdapter
        viewModel.splits.observe(viewLifecycleOwner, SwitchObserver(this, 8))
        viewModel.progress.observe(viewLifecycleOwner, FragmentObserver(this, 11))
    }
}
