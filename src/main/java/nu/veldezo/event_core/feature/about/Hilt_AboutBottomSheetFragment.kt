/*
 * Base for the about sheet; injection casts the given component and passes the sheet to its
 * injectAbout.
 */
package nu.veldezo.event_core.feature.about

import app.di.InjectedBottomSheet

abstract class Hilt_AboutBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId) {
    override fun inject(component: Any) = (component as td.b_2).injectAbout(this as AboutBottomSheetFragment)
}
