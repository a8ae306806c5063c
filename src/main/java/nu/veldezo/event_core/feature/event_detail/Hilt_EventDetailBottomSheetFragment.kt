/*
 * Base for the event detail sheet; injection casts the given component and passes the sheet to its
 * injectEventDetail.
 */
package nu.veldezo.event_core.feature.event_detail

import app.di.InjectedBottomSheet

abstract class Hilt_EventDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId) {
    override fun inject(component: Any) = (component as app.observers.EventDetailCallback).injectEventDetail(this as EventDetailBottomSheetFragment)
}
