/*
 * Passes the layout to InjectedFragment; inject casts the component to ranking.n0_2 and calls
 * noOpR.
 */
package nu.veldezo.event_core.feature.ranking

import app.di.InjectedFragment

abstract class Hilt_SearchRankingFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as ranking.n0_2).noOpR()
}
