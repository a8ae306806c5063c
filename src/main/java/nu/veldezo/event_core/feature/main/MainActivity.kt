package nu.veldezo.event_core.feature.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di.InjectedActivity
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.data.model.Event

/** Hosts the app's screens: a NavHostFragment on the main nav graph. */
class MainActivity : InjectedActivity() {

    val viewModel: MainViewModel by viewModels()

    private val navController by lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.currentFragment.value = destination.id
        }
    }

    /** Opens the page of [event] (FragmentObserver case 9 passes the active one), which shows the event's home. */
    fun showEvent(event: Event?) {
        if (event != null) navController.navigate(R.id.eventFragment, bundleOf("event" to event))
    }
}
