/*
 * Shows an event in a bottom sheet: its name, date and city, its sports, its races with distance
 * and start time, and the followed participants at this event. The view model loads everything by
 * the eventId argument. Races are fetched only after the event has loaded, and the map starts
 * observing races only once it is ready. A long race description collapses behind a read more
 * button, which expands it with a height animation.
 */
package nu.veldezo.event_core.feature.event_detail

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import app.observers.DispatchingObserver
import app.observers.ReadMoreClickListener
import app.observers.ViewClickDispatcher
import app.participants.ui.ParticipantListAdapter
import com.google.android.gms.maps.GoogleMap
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.lazyNavController
import extensions.viewBinding
import extensions.viewLifecycleScope
import fragmentsupport.FragmentObserver
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import network.ApiService
import nu.veldezo.event_core.databinding.FragmentEventDetailBinding
import observers.SwitchObserver
import network.safeApiCall
import repository.EventRepository
import repository.ParticipantsRepository
import result.dataOrNull

@AndroidEntryPoint
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment(R.layout.fragment_event_detail) {

    @Inject
    lateinit var dependency: ApiService

    val binding by viewBinding(FragmentEventDetailBinding::bind)
    val viewModel: EventDetailViewModel by viewModels()

    @JvmField
    val args = navArgs<EventDetailBottomSheetFragmentArgs>()

    @JvmField
    val navController = lazyNavController()

    @JvmField
    var googleMap: GoogleMap? = null

    /**
     * Created in onViewCreated with the view lifecycle scope, so each new view gets a new adapter.
     */
    lateinit var followingAdapter: ParticipantListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map observer is attached inside the callback, so it never runs before googleMap is
        // set.
        binding.map.getMapAsync { map ->
            googleMap = map
            viewModel.races.observe(viewLifecycleOwner, DispatchingObserver(this, 0))
        }
        binding.openButton.setOnClickListener(ViewClickDispatcher(this, 0))
        followingAdapter = ParticipantListAdapter(viewLifecycleScope())
        binding.followingRecycler.adapter = followingAdapter
        viewModel.following.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        viewModel.event.observe(viewLifecycleOwner) { event ->
            binding.name.text = event.name
            // Joins date and city with a middle dot and skips whichever is missing; an event
            // without a start date shows only its city.
            binding.details.text = listOfNotNull(event.startDate?.format(DATE), event.city).joinToString(" · ")
        }
        viewModel.sports.observe(viewLifecycleOwner, SwitchObserver(this, 1))
        // A second races observer writes one line per race, as name, distance and start time, into
        // the description.
        viewModel.races.observe(viewLifecycleOwner) { list ->
            binding.description.text = list.joinToString("\n") { "${it.name} · ${it.displayDistance} · ${it.startTime.format(TIME)}" }
            showReadMore(binding.description, binding.readMoreButton)
        }
    }

    /**
     * Posted so the text has been laid out; before layout, lineCount is 0. More than three lines
     * shows the read more button and hands the full line count to its listener.
     */
    private fun showReadMore(description: TextView, readMore: View) = description.post {
        val lines = description.lineCount
        readMore.isVisible = lines > 3
        if (lines > 3) readMore.setOnClickListener(ReadMoreClickListener(description, lines, this))
    }

    fun animateTextView(textView: TextView, lines: Int, height: Int) {
        // When expanding, maxLines is raised first so the text can grow during the animation; when
        // collapsing, it is lowered only at the end, so lines are not cut before the height has
        // shrunk.
        if (lines > textView.maxLines) textView.maxLines = lines
        // Animates from the current measured height to the target height and sets the height on
        // every frame.
        ValueAnimator.ofInt(textView.measuredHeight, height).apply {
            addUpdateListener { textView.height = it.animatedValue as Int }
            doOnEnd {
                // setHeight fixes both the minimum and maximum height, so resetting the minimum
                // lets the view shrink below the last animated height.
                textView.minHeight = 0
                textView.maxLines = lines
            }
            start()
        }
    }

    private companion object {
        /**
         * Localized formatters, so dates and times follow the device locale.
         */
        val DATE: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val TIME: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }
}

class EventDetailViewModel @Inject constructor(
    handle: SavedStateHandle, eventRepository: EventRepository, api: ApiService, participantsRepository: ParticipantsRepository,
) : ViewModel() {
    /**
     * -1 when the argument is missing; both the event request and the races request then use that
     * id.
     */
    private val eventId: Long = handle["eventId"] ?: -1L

    @JvmField
    val event = liveData { eventRepository.getEvent(eventId).dataOrNull()?.let { emit(it) } }
    val sports = event.map { it.sports }
    /**
     * Each event value swaps in a new races request for the same eventId; a failed call emits
     * nothing.
     */
    val races = event.switchMap { liveData { safeApiCall { api.races(eventId) }.dataOrNull()?.let { emit(it) } } }
    /**
     * Refreshes the followed participants first, then mirrors the repository list filtered to this
     * event, so later changes in the repository show up here too.
     */
    val following = liveData {
        participantsRepository.refreshFollowing()
        emitSource(participantsRepository.following.map { list -> list.filter { it.eventId == eventId } })
    }
}
