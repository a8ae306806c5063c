package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import store.ActiveEventStore
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class FollowingButtonBinder(
    val fragment: TimelineFragment
) : (EventActionButton) -> Unit {
    /**
     * This runs when the button is bound; each click logs the event and goes on to
     * FollowingClickListener.
     */
    override fun invoke(it: EventActionButton) {
        fragment.apply {
            // The tint follows the active event's primary color.
            it.setImageTintList(ActiveEventStore.tintList())

            it.setOnClickListener { view ->
                viewModel.analytics.tracker.track(
                    AnalyticsEvent("timeline_click_following", AnalyticsParams.Default())
                )
                FollowingClickListener(fragment, 1).onClick(view)
            }
        }
    }
}
