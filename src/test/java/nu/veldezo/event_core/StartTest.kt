package nu.veldezo.event_core

import android.os.Looper.getMainLooper
import android.widget.TextView
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import nu.veldezo.event_core.feature.splash.StartupState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashForwardsToMainActivityWhichShowsTheFirstScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(StartupState.COLD_START, next.getSerializableExtra("extra_startup_state"))
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(getMainLooper()).idle()
        assertEquals(R.id.explore, main.viewModel.currentFragment.value)
        assertTrue(main.findViewById<TextView>(R.id.other_events).isShown)
    }
}
