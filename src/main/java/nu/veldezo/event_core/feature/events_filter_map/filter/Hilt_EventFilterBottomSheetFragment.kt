package nu.veldezo.event_core.feature.events_filter_map.filter

import app.di.InjectedBottomSheet

/** Base of EventFilterBottomSheetFragment (Hilt's generated class, by hand): fills `dependency`. */
abstract class Hilt_EventFilterBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId) {
    override fun inject(component: Any) = (component as ee.g_2).injectEventFilter(this as EventFilterBottomSheetFragment)
}
