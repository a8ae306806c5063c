package nu.veldezo.event_core

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import events.tracx.halvemarathonrotterdam.R
import java.time.Duration
import network.ApiClient
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The tests' helper: the server stand-in on a free port as the app's server, the app started from its splash. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server: StandInServer = StandInServer.start(0)
    lateinit var main: MainActivity

    @Before
    fun pointAtServer() {
        // Robolectric keeps statics of the test before: FileProvider's cache directory, the view model factory's application
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        preferences.defaultPreferences.edit().putString(ApiClient.KEY_SERVER_URL, server.baseUrl()).commit()
    }

    @After
    fun stopServer() = server.stop()

    fun start(launch: Intent = Intent()): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        idle()
        return main
    }

    fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Idles the app until [condition] holds: the server answers on other threads. */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) { idle(); if (runCatching(condition).getOrDefault(false)) return; Thread.sleep(10) }
        throw AssertionError("the app never got there")
    }

    /** The screen in front: the top fragment, sheet or dialog of the nav host. */
    val front: Fragment get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    val destination get() = main.findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun <T : View> find(id: Int): T = front.view?.findViewById(id) ?: main.findViewById(id)

    fun click(id: Int) = find<View>(id).performClick().also { idle() }

    fun text(id: Int) = find<TextView>(id).text.toString()

    /** Row [position] of the list [id], laid out as on a phone. */
    fun row(id: Int, position: Int): View = find<RecyclerView>(id).run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 20000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }
}
