package nu.veldezo.event_core.feature.ranking.filter

import app.di.InjectedFragment

/** Base of RankingFilterFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_RankingFilterFragment(layoutId: Int) : InjectedFragment(layoutId)
