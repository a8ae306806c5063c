/*
 * Builds an uncapped EventsAdapter whose callbacks navigate from this fragment. An event tap opens
 * the event screen with EventFragmentArgs, and more-info opens the detail bottom sheet with the
 * event's id under "eventId". Save taps go to mainViewModel.toggleSavedEvent, and onLoadMore does
 * nothing unless one is given.
 */
package eventlist

import adapter.EventsAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.event.EventFragmentArgs
import nu.veldezo.event_core.feature.main.MainViewModel

fun Fragment.eventListAdapter(mainViewModel: MainViewModel, onLoadMore: () -> Unit = {}) = EventsAdapter(
    isCapped = false,
    onEventClick = { findNavController().navigate(R.id.eventFragment, EventFragmentArgs(it).toBundle()) },
    onEventSaveClick = mainViewModel::toggleSavedEvent,
    onMoreInfoClick = { findNavController().navigate(R.id.eventDetailBottomSheetFragment, bundleOf("eventId" to it.id)) },
    onLoadMore = onLoadMore,
)
