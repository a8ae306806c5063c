/*
 * Declares a single injection method that takes an event filter bottom sheet fragment.
 */
package ee

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment

interface g_2 { fun injectEventFilter(eventFilterBottomSheetFragment: EventFilterBottomSheetFragment) }
