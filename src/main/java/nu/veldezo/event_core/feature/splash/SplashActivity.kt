package nu.veldezo.event_core.feature.splash

import android.content.Intent
import android.os.Bundle
import app.di.InjectedActivity
import nu.veldezo.event_core.feature.main.MainActivity

/** The launcher: forwards to MainActivity with the startup state. */
class SplashActivity : InjectedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java).putExtra("extra_startup_state", StartupState.COLD_START))
        finish()
    }
}
