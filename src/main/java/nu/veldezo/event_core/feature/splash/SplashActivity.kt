package nu.veldezo.event_core.feature.splash

import android.os.Bundle
import app.di.InjectedActivity
import app.observers.DispatchingObserver

/** The launcher: forwards to MainActivity with the startup state (and a deep link or event id, if any). */
class SplashActivity : InjectedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DispatchingObserver(this, -1).onChanged(StartupState.COLD_START)
    }
}
