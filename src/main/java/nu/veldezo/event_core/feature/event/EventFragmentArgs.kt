package nu.veldezo.event_core.feature.event

import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import nu.veldezo.event_core.data.model.Event

/** The event page's arguments: the event, and its id for when only the id is known. */
open class EventFragmentArgs(private val event: Event) : NavArgs {
    fun toBundle() = bundleOf("eventId" to event.id, "event" to event)
}

/** The arguments of a V2 event's page. */
class EventFragmentV2Args(event: Event) : EventFragmentArgs(event)
