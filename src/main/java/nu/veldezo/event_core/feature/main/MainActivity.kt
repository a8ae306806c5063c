package nu.veldezo.event_core.feature.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.di.InjectedActivity
import events.tracx.halvemarathonrotterdam.R

/** Hosts the app's screens: a NavHostFragment on the main nav graph. */
class MainActivity : InjectedActivity() {

    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.currentFragment.value = destination.id
        }
    }
}
