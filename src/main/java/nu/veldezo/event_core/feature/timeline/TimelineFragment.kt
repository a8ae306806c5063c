/*
 * Hosts the timeline screen: a strip of followed participants, a header list, and the main list
 * fed by viewModel.timeline through TimelineUpdateObserver. Taps and page loads go to helper
 * objects built around this fragment. viewBinding gets a block that sets all three adapters to
 * null. When dependency is set, the followed participants are fetched from it on each view
 * creation and submitted to participantAdapter.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import app.tracking.ParticipantAdapter
import browser.openUrl
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import kotlinx.coroutines.launch
import network.ApiService
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import timeline.FollowingButtonBinder
import timeline.LoadNextPageHandler
import timeline.ParticipantAdapterBinder
import timeline.SettingsNavigationHandler
import timeline.TimelineItemClickHandler
import timeline.TimelineSpacingDecoration
import timeline.TimelineUpdateObserver
import timeline.directions
import triggers.RefreshTrigger

class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline) {

    @JvmField
    var dependency: ApiService? = null

    val binding by viewBinding(FragmentTimelineBinding::bind) {
        recycler.adapter = null
        headerRecycler.adapter = null
        participants.adapter = null
    }

    val viewModel by viewModels<TimelineViewModel>()

    val refreshTrigger by lazy { RefreshTrigger(this) }

    /**
     * This is lateinit because it is built in onViewCreated from the view lifecycle's scope;
     * reading it before then throws.
     */
    lateinit var participantAdapter: ParticipantAdapter

    val headerAdapter = HeaderComponentAdapter { openUrl(it.url) }

    val timelineAdapter = TimelineAdapter(TimelineItemClickHandler(this), LoadNextPageHandler(this))

    fun findNavController(): NavController = NavHostFragment.findNavController(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // It is assigned before the fetch at the end, which submits into it, and rebuilt on each
        // view creation. Tapping a participant navigates to that participant's directions.
        participantAdapter = ParticipantAdapter(viewLifecycleOwner.lifecycleScope) { findNavController().navigate(it.directions()) }
        ParticipantAdapterBinder(this)(binding.participants)
        FollowingButtonBinder(this)(binding.following)
        binding.settings.setOnClickListener { SettingsNavigationHandler(this)() }
        binding.switchEvent.setOnClickListener { findNavController().navigate(R.id.eventsFragment) }
        binding.notifications.setOnClickListener { findNavController().navigate(R.id.notificationsFragment) }
        binding.headerRecycler.adapter = headerAdapter
        binding.recycler.adapter = timelineAdapter
        binding.recycler.addItemDecoration(TimelineSpacingDecoration(binding.recycler))
        viewModel.timeline.observe(viewLifecycleOwner, TimelineUpdateObserver(this))
        viewModel.showImageOverlay.observeEvent(viewLifecycleOwner, FragmentObserver(this, 2)::onChanged)
        viewModel.showSwitchEventDiscovery.observeEvent(viewLifecycleOwner, FragmentActionObserver(this, 2)::onChanged)
        // runCatching swallows any exception from following(), leaving the list as it was. The
        // launch is cancelled when the view's lifecycle ends.
        dependency?.let { api -> viewLifecycleOwner.lifecycleScope.launch { runCatching { api.following() }.onSuccess(participantAdapter::submitList) } }
    }
}
