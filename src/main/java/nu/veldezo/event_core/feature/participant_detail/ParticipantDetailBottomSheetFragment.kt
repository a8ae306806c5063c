package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participants.MainDirections
import nu.veldezo.event_core.feature.participants.navigate
import triggers.RefreshTrigger
import app.observers.DispatchingObserver
import observers.SwitchObserver

/**
 * A participant's detail (arguments `participantId`, `openRaceDetail`, `pageTitle`): name, number and race,
 * follow them, claim them as the user, and their splits during or after the race.
 */
class ParticipantDetailBottomSheetFragment : Hilt_ParticipantDetailBottomSheetFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    val binding by viewBinding(FragmentParticipantDetailBottomSheetBinding::bind)

    val viewModel by viewModels<ParticipantDetailViewModel>()

    val resultOwner by lazy { RefreshTrigger(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        binding.title.text = args.getString("pageTitle")
        binding.follow.setOnClickListener { viewModel.toggleFollowing() }
        binding.followButton.setOnClickListener { viewModel.toggleFollowing() }
        binding.thisIsMeButton.setOnClickListener { viewModel.claim() }
        binding.number.setOnClickListener { viewModel.claim() }
        viewModel.following.observe(viewLifecycleOwner) { binding.follow.isVisible = !it }
        viewModel.following.observe(viewLifecycleOwner, DispatchingObserver(this, 7))
        viewModel.followChanged.observeEvent(viewLifecycleOwner, SwitchObserver(this, 6)::onChanged)
        viewModel.profileRequired.observeEvent(viewLifecycleOwner, FragmentLiveDataObserver(this, 4)::onChanged)
        viewModel.profile.observe(viewLifecycleOwner, FragmentObserver(this, 10))
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant.fullName()
            binding.number.text = participant.number()
            binding.race.text = participant.race?.name
            binding.race.setOnClickListener { participant.race?.let { MainDirections.actionGlobalRaceDetailFragment(it.id).navigate(this) } }
            if (args.getBoolean("openRaceDetail") && savedInstanceState == null) binding.race.performClick()
            val splits = when (participant.race?.state) {
                RaceState.DURING -> ParticipantDetailDuringFragment()
                RaceState.AFTER -> ParticipantDetailAfterFragment()
                else -> null
            }
            if (splits != null && childFragmentManager.findFragmentById(R.id.splits_container) == null) {
                childFragmentManager.commit { replace(R.id.splits_container, splits) }
            }
        }
    }
}
