package nu.veldezo.event_core.feature.following

import app.di.InjectedFragment

/** Base of FollowingFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_FollowingFragment(layoutId: Int) : InjectedFragment(layoutId)
