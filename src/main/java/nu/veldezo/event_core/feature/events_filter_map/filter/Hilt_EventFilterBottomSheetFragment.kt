/*
 * Base sheet whose inject casts the component and this sheet before injecting; a mismatched type
 * throws ClassCastException.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import app.di.InjectedBottomSheet

abstract class Hilt_EventFilterBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId) {
    override fun inject(component: Any) = (component as ee.g_2).injectEventFilter(this as EventFilterBottomSheetFragment)
}
