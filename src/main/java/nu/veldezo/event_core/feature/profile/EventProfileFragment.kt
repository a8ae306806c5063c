package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentProfileEventBinding
import observers.SwitchObserver
import store.ActiveEventStore

@AndroidEntryPoint
class EventProfileFragment : Hilt_EventProfileFragment(R.layout.fragment_profile_event) {

    val binding by viewBinding(FragmentProfileEventBinding::bind)
    val viewModel: ProfileViewModel by viewModels()

    @JvmField
    var activityAdapter: ProfileListAdapter<ListUpdate>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setEventStatistics(true)
        binding.eventName.text = ActiveEventStore.event.value?.name
        activityAdapter = ProfileListAdapter<ListUpdate>(
            { getString(if (it is ListUpdate.ParticipantFinished) R.string.profile_activity_finished else R.string.profile_activity_started) },
            { (it as? ListUpdate.ParticipantFinished)?.participant?.time },
        ) { update ->
            val participant = (update as? ListUpdate.ParticipantFinished)?.participant ?: (update as ListUpdate.ParticipantStarted).participant
            findNavController().navigate(R.id.shareResultFragment, bundleOf("participantId" to participant.id))
        }
        binding.activityRecycler.adapter = activityAdapter
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        viewModel.profile.observe(viewLifecycleOwner) { binding.name.text = it?.name }
        viewModel.loading.observe(viewLifecycleOwner, SwitchObserver(this, 12))
        viewModel.updates.observe(viewLifecycleOwner, FragmentObserver(this, 16))
        viewModel.refresh()
    }
}
