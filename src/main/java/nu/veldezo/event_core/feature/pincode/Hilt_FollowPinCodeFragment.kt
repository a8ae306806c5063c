package nu.veldezo.event_core.feature.pincode

import app.di.InjectedFragment

abstract class Hilt_FollowPinCodeFragment(layoutId: Int) : InjectedFragment(layoutId)
