/*
 * Rebuilds the timeline screen each time the observed value changes. It casts the value to
 * Timeline, sets header visibility, passes the header components to the header adapter and then
 * builds one flat list for the timeline adapter. That list mixes header enum values, the whole
 * shortcut list as a single item, update objects and the string markers updates_empty and
 * load_next, so the adapter must handle each of these. A null value leaves the screen unchanged.
 */
package timeline

import androidx.lifecycle.Observer
import extensions.applyForFeature
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature
import java.util.ArrayList

class TimelineUpdateObserver<T>(
    val fragment: TimelineFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        value?.let {
            // Any non-null value that is not a Timeline throws ClassCastException.
            it as Timeline
            fragment.binding.header.applyForFeature(
                arrayOf(Feature.LIVE_TRACKING),
                true,
                HeaderVisibilityBinder(it)
            )

            fragment.headerAdapter.submitList(it.headerComponents)
            fragment.timelineAdapter.apply {
                fragment.apply {
                    val shortcuts = it.shortcuts
                    val updates = it.updates
                    // This reads the pagination at the moment the timeline arrives, so the
                    // load_next row reflects that state.
                    val hasNextPage = viewModel.pagination?.links?.next != null

                    val items = ArrayList<Any>()
                    // The INFO header and the shortcut list appear only together, and only when
                    // there is at least one shortcut.
                    if (shortcuts.isNotEmpty()) {
                        items.add(UpdateHeaderType.INFO)
                        items.add(shortcuts)
                    }
                    items.add(UpdateHeaderType.UPDATES)
                    if (updates.isNotEmpty()) {
                        val updateItems = updates.toMutableList<Any>()
                        // The partners header goes right before the first partners update
                        val partnersIndex = updateItems.indexOfFirst { update -> update is ListUpdate.Partners }
                        if (partnersIndex > -1) {
                            // For example, updates [General, Partners, Partners] become [General,
                            // PARTNERS, Partners, Partners], so only the first partners update
                            // gets a header.
                            updateItems.add(partnersIndex, UpdateHeaderType.PARTNERS)
                        }
                        items.addAll(updateItems)
                    } else {
                        // With no updates, the UPDATES header is followed by the updates_empty
                        // marker instead.
                        items.add("updates_empty")
                    }
                    if (hasNextPage) {
                        items.add("load_next")
                    }
                    submitList(items)
                }
            }
        }
    }
}
