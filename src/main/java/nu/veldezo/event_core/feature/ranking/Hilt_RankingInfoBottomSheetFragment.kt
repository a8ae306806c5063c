/*
 * Passes the layout to InjectedBottomSheet; inject casts the component to ranking.d_2 and calls
 * noOpN.
 */
package nu.veldezo.event_core.feature.ranking

import app.di.InjectedBottomSheet

abstract class Hilt_RankingInfoBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId) {
    override fun inject(component: Any) = (component as ranking.d_2).noOpN()
}
