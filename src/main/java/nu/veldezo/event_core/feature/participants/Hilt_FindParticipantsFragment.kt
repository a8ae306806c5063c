package nu.veldezo.event_core.feature.participants

import app.di.InjectedFragment

abstract class Hilt_FindParticipantsFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as participants.k_2).noOpj0()
}
