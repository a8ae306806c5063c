package nu.veldezo.event_core.feature.pincode

import app.di.InjectedFragment

/** Base of FollowPinCodeFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_FollowPinCodeFragment(layoutId: Int) : InjectedFragment(layoutId)
