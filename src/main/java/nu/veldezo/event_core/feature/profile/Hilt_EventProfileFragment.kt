package nu.veldezo.event_core.feature.profile

import app.di.InjectedFragment

abstract class Hilt_EventProfileFragment(layoutId: Int) : InjectedFragment(layoutId)
