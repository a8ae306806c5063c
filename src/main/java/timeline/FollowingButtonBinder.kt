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
     * This runs when the button is bound, so the event is logged at bind time. Clicks are handled
     * by FollowingClickListener.
     */
    override fun invoke(it: EventActionButton) {
        fragment.apply {
            viewModel.analytics.tracker.track(
                AnalyticsEvent("timeline_click_following", AnalyticsParams.Default())
            )

            // The tint follows the active event's primary color.
            it.setImageTintList(ActiveEventStore.tintList())

            it.setOnClickListener(FollowingClickListener(fragment, 1))
        }
    }
}
