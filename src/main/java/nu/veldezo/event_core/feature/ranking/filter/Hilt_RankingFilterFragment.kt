/*
 * Base for the filter screen that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.ranking.filter

import app.di.InjectedFragment

abstract class Hilt_RankingFilterFragment(layoutId: Int) : InjectedFragment(layoutId)
