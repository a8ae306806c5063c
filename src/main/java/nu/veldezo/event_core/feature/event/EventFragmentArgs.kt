/*
 * Builds navigation arguments that carry both the event id and the whole event; EventViewModel
 * reads the object first and uses the id only as a fallback.
 */
package nu.veldezo.event_core.feature.event

import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import nu.veldezo.event_core.data.model.Event

open class EventFragmentArgs(private val event: Event) : NavArgs {
    fun toBundle() = bundleOf("eventId" to event.id, "event" to event)
}

class EventFragmentV2Args(event: Event) : EventFragmentArgs(event)
