/*
 * Robolectric tests of the explore and timeline tabs: header and shortcut widgets, the shortcuts
 * sheet, timeline updates, the timetable, the partners sheet and notifications. Most tests start
 * the app and wait with until, because the server answers on other threads.
 */
package nu.veldezo.event_core

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import preferences.UnitPreferences
import store.ActiveEventStore
import timetable.TimetableStore

class ExploreTest : AppTest() {

    private fun count(id: Int) = find<RecyclerView>(id).adapter!!.itemCount

    /**
     * Reads the row's title view, or the row itself when the row is a text view.
     */
    private fun label(id: Int, position: Int) = row(id, position).let { it.findViewById<TextView>(R.id.title) ?: it as TextView }.text.toString()

    private fun tap(id: Int, position: Int) = row(id, position).performClick().also { idle() }

    private fun gone(id: Int) = find<View>(id).visibility == View.GONE

    /**
     * Goes back through the activity's dispatcher, then idles so the pop finishes before the next
     * check.
     */
    private fun back() = main.onBackPressedDispatcher.onBackPressed().also { idle() }

    /**
     * Switches to the timeline tab, waits for the image overlay on top and the expected row count,
     * then closes the overlay. rows defaults to ten, and passing main skips starting the app
     * again.
     */
    private fun timeline(rows: Int = 10, main: MainActivity = start()) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.timeline
        until { front is ImageOverlayFragment && count(R.id.recycler) == rows }
        click(R.id.close)
    }

    @Test
    fun exploreShowsTheHeaderAndShortcutsAndOpensFavouritesAndOtherEvents() {
        start()
        until { count(R.id.widget_recycler) == 3 }
        // The header row shows the event name and its date on two lines.
        assertEquals("Halve Marathon Rotterdam\n12 September 2027", label(R.id.header_recycler, 0))
        assertEquals("Selfie", label(R.id.widget_recycler, 1))
        // Favourites, then pin code, must reach the pin screen; two backs return to explore before
        // other events is tapped.
        click(R.id.favorites)
        click(R.id.pin_code)
        assertEquals(R.id.followPinCodeFragment, destination)
        back()
        back()
        click(R.id.other_events)
        assertEquals(R.id.eventsFragment, destination)
    }

    @Test
    fun theShortcutListOpensAShortcutsSheetWhoseOpenFollowsItsLink() {
        start()
        until { count(R.id.widget_recycler) == 3 }
        click(R.id.shortcuts_header)
        // Waits for three shortcuts and for the loader to hide before tapping the third shortcut.
        until { count(R.id.recycler) == 3 && gone(R.id.loader) }
        tap(R.id.recycler, 2)
        assertEquals("Route", text(R.id.title))
        // Open must start an activity for the shortcut's link.
        click(R.id.open_button)
        assertEquals("https://example.org/route", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun theTimelineListsTheUpdatesOpensOneAndItsButtonsOpenTheirScreens() {
        timeline()
        // The first timeline visit must lay a tap target tutorial over the window.
        assertTrue((main.window.decorView as ViewGroup).children.any { it is TapTargetView })
        assertEquals("Welcome to the Halve Marathon Rotterdam", label(R.id.recycler, 3))
        // Tapping row 4 opens that update, and its full message loads from the server.
        tap(R.id.recycler, 4)
        until { text(R.id.message) == "The city centre is closed from 8:00 to 15:00." }
        assertEquals("Road closures", text(R.id.title))
        back()
        click(R.id.switch_event)
        assertEquals(R.id.eventsFragment, destination)
        back()
        click(R.id.following)
        assertEquals(R.id.followingFragment, destination)
        // Leaving the timeline and coming back must reload the ten rows without showing the image
        // overlay again.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).run { selectedItemId = R.id.explore; idle(); selectedItemId = R.id.timeline }
        until { count(R.id.recycler) == 10 }
        assertTrue(front !is ImageOverlayFragment)
    }

    @Test
    fun theTimetableListsTheRacesInTheChosenUnitSavesTheDayAndShowsTheMap() {
        // Set before the app starts, so distances show both km and miles: a half marathon as 13.1
        // mi, and 10 km as 6.2 mi.
        UnitPreferences.miles = true
        timeline()
        // The first chip on row 1 opens the timetable.
        row(R.id.recycler, 1).findViewById<ViewGroup>(R.id.chips).getChildAt(0).performClick()
        until { count(R.id.recycler) == 2 && gone(R.id.loading_overlay) }
        assertTrue(label(R.id.recycler, 0).endsWith("Halve marathon · 13.1 mi"))
        assertTrue(label(R.id.recycler, 1).endsWith("10 km · 6.2 mi"))
        // Opening the timetable must store its day for event 165 through TimetableStore.
        assertEquals("2027-09-12", TimetableStore().load(165))
        click(R.id.show_map)
        assertEquals(R.id.tracking_map, destination)
    }

    @Test
    fun thePartnersSheetListsTheSponsorsAndStopsLoadingWhenTheCallFails() {
        timeline()
        tap(R.id.recycler, 7)
        until { front is SponsorListBottomSheetFragment && count(R.id.recycler) == 2 && gone(R.id.loader) }
        assertEquals("Sportdrank\nDrinks on the course", label(R.id.recycler, 1))
        back()
        // The second open runs with the server down. The circuit breaker dialog must appear, and
        // after closing it the sheet must show neither a loader nor any rows.
        server.unavailable("Down")
        tap(R.id.recycler, 7)
        until { front is CircuitBreakerDialogFragment }
        click(R.id.close)
        assertTrue(front is SponsorListBottomSheetFragment && gone(R.id.loader) && count(R.id.recycler) == 0)
    }

    @Test
    fun notificationsListTheEventsNewestFirstAndClose() {
        timeline()
        click(R.id.notifications)
        until { count(R.id.recycler) == 4 }
        // Row 0 is skipped; rows 1 to 3 must list the notifications newest first.
        assertEquals(listOf("Weather", "Bag drop", "Start times"), (1..3).map { label(R.id.recycler, it) })
        click(R.id.close)
        assertEquals(R.id.timeline, destination)
    }

    @Test
    fun anEventWithoutNotificationsOffersToTurnThemOn() {
        // An event_id extra opens event 166, whose timeline has two rows. Its single notifications
        // row offers a button that opens the app's notification settings.
        start(Intent().putExtra("event_id", "166"))
        until { ActiveEventStore.event.value?.id == 166L && destination == R.id.explore }
        timeline(2, main)
        click(R.id.notifications)
        until { count(R.id.recycler) == 1 }
        row(R.id.recycler, 0).findViewById<View>(R.id.button).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
