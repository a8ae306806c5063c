/*
 * When created, the activity passes COLD_START to a DispatchingObserver bound to it with id -1.
 */
package nu.veldezo.event_core.feature.splash

import android.os.Bundle
import app.di.InjectedActivity
import app.observers.DispatchingObserver

class SplashActivity : InjectedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DispatchingObserver(this, -1).onChanged(StartupState.COLD_START)
    }
}
