/*
 * Shows the participants the user follows. The list comes from FollowingViewModel and the favorite
 * marks from the activity's MainViewModel; both read the same following data of the participants
 * repository. Pull-to-refresh, a follow change made from the detail sheet and any favorite toggle
 * in the list all lead to a reload of that data.
 */
package nu.veldezo.event_core.feature.following

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.fragment.findNavController
import app.participants.ui.ParticipantListAdapter
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import extensions.viewLifecycleScope
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participantnav.ParticipantStateResult
import observers.SwitchObserver

class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following) {

    lateinit var participantsAdapter: ParticipantListAdapter

    /**
     * The block passed to viewBinding detaches the adapter from the recycler.
     */
    val binding by viewBinding(FragmentFollowingBinding::bind) { recycler.adapter = null }

    val viewModel by viewModels<FollowingViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing true makes MainViewModel refresh the following list after saving the change.
        participantsAdapter = ParticipantListAdapter(viewLifecycleScope(), allowClickOnUnranked = true, onParticipantFavoriteChanged = { mainViewModel.onFavoriteChanged(it, true) })
        binding.recycler.adapter = participantsAdapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.pinCode.setOnClickListener { findNavController().navigate(R.id.followPinCodeFragment) }
        viewModel.participants.observe(viewLifecycleOwner, SwitchObserver(this, 5))
        // Pushes each new favorites list into the adapter.
        mainViewModel.participantFavorites.observe(viewLifecycleOwner) { participantsAdapter.favorites = it }
        viewModel.loading.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 3))
        viewModel.empty.observe(viewLifecycleOwner, FragmentObserver(this, 8))
        // A participant's detail sheet reports a change of its follow state: the list follows suit.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<ParticipantStateResult>(ParticipantStateResult.KEY)
            ?.observe(viewLifecycleOwner) { viewModel.refresh() }
    }
}
