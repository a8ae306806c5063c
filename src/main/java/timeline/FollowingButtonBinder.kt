package timeline

import store.ActiveEventStore
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class FollowingButtonBinder(
    val fragment: TimelineFragment
) : (EventActionButton) -> Unit {
    /**
     * This runs when the button is bound. Clicks, and the event each logs, are handled
     * by FollowingClickListener.
     */
    override fun invoke(it: EventActionButton) {
        fragment.apply {
            // The tint follows the active event's primary color.
            it.setImageTintList(ActiveEventStore.tintList())

            it.setOnClickListener(FollowingClickListener(fragment, 1))
        }
    }
}
