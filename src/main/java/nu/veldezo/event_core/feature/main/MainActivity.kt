/*
 * Hosts the navigation graph and the bottom navigation. It mirrors each destination id into
 * MainViewModel and routes service-outage messages to a dialog. When launched with an event id or
 * a deep link, it opens that event's screen.
 */
package nu.veldezo.event_core.feature.main

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.setupWithNavController
import app.di.InjectedActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.tracx.halvemarathonrotterdam.R
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.data.model.Event

class MainActivity : InjectedActivity() {

    val viewModel: MainViewModel by viewModels()

    /**
     * Lazy because the host fragment exists only after setContentView inflates the layout.
     */
    private val navController by lazy { (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            viewModel.currentFragment.value = destination.id
        }
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setupWithNavController(navController)
        viewModel.eventChanged.observe(this, FragmentObserver(this, 9))
        // Collects only while started; the destination check stops a second outage dialog from
        // stacking on an open one.
        lifecycleScope.launchWhenStarted { network.serviceUnavailable.collect { if (navController.currentDestination?.id != R.id.circuitBreakerDialogFragment) navController.navigate(R.id.circuitBreakerDialogFragment, bundleOf("message" to it)) } }
        (intent.getStringExtra("event_id") ?: intent.getParcelableExtra<Uri>("extra_deep_link")?.lastPathSegment)?.toLongOrNull()?.let {
            // Reached only when the event_id extra, or failing that the deep link's last path
            // segment, parses as a Long.
            navController.navigate(R.id.eventFragment, bundleOf("eventId" to it))
        }
    }

    fun showEvent(event: Event?) {
        // A null event does nothing; popping up to explore inclusively leaves a single explore
        // entry on the back stack.
        if (event != null) navController.navigate(R.id.explore, null, navOptions { popUpTo(R.id.explore) { inclusive = true } })
    }
}
