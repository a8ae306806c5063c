/*
 * Checks the launch path. A plain start opens the explore tab of the active event, and a relaunch
 * with event_id switches to that event. When the server reports itself unavailable, the circuit
 * breaker shows its message, and closing it leaves the user on explore.
 */
package nu.veldezo.event_core

import android.content.Intent
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import store.ActiveEventStore

class StartTest : AppTest() {

    @Test
    fun startOpensTheActiveEventsHomeAndALaunchWithAnEventIdOpensThatEvent() {
        start()
        assertEquals(StartupState.COLD_START, main.intent.getSerializableExtra("extra_startup_state"))
        assertEquals(R.id.explore, main.viewModel.currentFragment.value)
        assertTrue(find<android.view.View>(R.id.other_events).isShown)

        // The id is passed as the string "166" and is expected to match the active event's Long id
        // 166.
        val launch = Intent().putExtra("event_id", "166")
        start(launch)
        until { ActiveEventStore.event.value?.id == 166L }
        assertEquals(R.id.explore, destination)
        // The app removes event_id from the launch intent it was given.
        assertFalse(launch.hasExtra("event_id"))
    }

    @Test
    fun anUnavailableServerOpensTheCircuitBreakerWithItsMessage() {
        server.unavailable("Back at 10:00")
        start()
        until { front is CircuitBreakerDialogFragment }
        assertEquals("Back at 10:00", text(R.id.message))
        click(R.id.close)
        assertEquals(R.id.explore, destination)
    }
}
