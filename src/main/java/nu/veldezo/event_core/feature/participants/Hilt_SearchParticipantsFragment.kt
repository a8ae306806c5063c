package nu.veldezo.event_core.feature.participants

import app.di.InjectedFragment

abstract class Hilt_SearchParticipantsFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as participants.d0_2).noOpk0()
}
