package nu.veldezo.event_core.feature.explore

import app.di.InjectedFragment

/**
 * Base class passing the layout id on to InjectedFragment, adding nothing else.
 */
abstract class Hilt_ExploreFragment(layoutId: Int) : InjectedFragment(layoutId)
