/*
 * Passes the layout to InjectedFragment; inject casts the component to ranking.y_2 and calls
 * noOpQ.
 */
package nu.veldezo.event_core.feature.ranking

import app.di.InjectedFragment

abstract class Hilt_RankingListFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as ranking.y_2).noOpQ()
}
