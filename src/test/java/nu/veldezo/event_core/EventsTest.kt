/*
 * Robolectric tests of the other-events screens: the overview list with paging and
 * pull-to-refresh, search, the filter map and its filter sheet, the detail sheet and saved events.
 * Tests set server.pageSize low so that the lists have to load more than one page.
 */
package nu.veldezo.event_core

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import events.tracx.halvemarathonrotterdam.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import maps.StandInMapView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import store.ActiveEventStore

class EventsTest : AppTest() {

    /**
     * Opens the overview from the start screen and waits for more than one row, which shows the
     * server has answered.
     */
    private fun overview() = start().also { click(R.id.other_events); until { count(R.id.recycler) > 1 } }

    private fun count(id: Int) = find<RecyclerView>(id).adapter!!.itemCount

    private fun name(id: Int, i: Int) = row(id, i).findViewById<TextView>(R.id.name).text.toString()

    private fun type(text: String) = find<EditText>(R.id.search_bar).setText(text)

    /**
     * Reads the map view's private shapes list by reflection and counts it, giving the number of
     * markers drawn.
     */
    private fun markers() = StandInMapView::class.java.getDeclaredField("shapes").run { isAccessible = true; (get(find(R.id.map)) as List<*>).size }

    @Test
    fun overviewPagesAndPullToRefreshReloads() {
        server.pageSize = 2
        overview()
        // At page size 2, row index 2 is the third event, so it appears only after a second page
        // has loaded.
        until { name(R.id.recycler, 2) == "Ronde van Antwerpen" }
        // Calls the refresh listener directly by reflection, as a swipe would. The spinner must
        // show at once and clear once the list has reloaded.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").run { isAccessible = true; (get(find(R.id.swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        assertTrue(find<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing)
        until { !find<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing && name(R.id.recycler, 1) == "Maasloop" }
    }

    @Test
    fun searchNeedsThreeCharactersPagesAndClears() {
        server.pageSize = 1
        overview()
        click(R.id.search)
        type("rotterdam")
        until { name(R.id.recycler_view, 1) == "Maasloop" }
        type("ro")
        // Two characters must not start a search: after a second of idling, the two earlier
        // results are still there.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, count(R.id.recycler_view))
        click(R.id.scroll_to_top)
        // Clearing the search text must empty the results list.
        type("")
        until { count(R.id.recycler_view) == 0 }
    }

    @Test
    fun filterMapShowsEveryMatchingEventOnTheMapAndInTheList() {
        server.pageSize = 2
        overview()
        click(R.id.map)
        // The map must count all three events, in both the text and the markers, even though the
        // page size is 2.
        until { text(R.id.count_text) == "3 events" && markers() == 3 }
        type("rotterdam")
        until { text(R.id.count_text) == "2 events" && markers() == 2 }
        // Tapping the count bar must open a list with the same filtered events.
        click(R.id.count_bar)
        until { name(R.id.recycler, 1) == "Maasloop" }
    }

    @Test
    fun filterSheetNarrowsResetsAndCloses() {
        overview()
        click(R.id.map)
        until { text(R.id.count_text) == "3 events" }
        click(R.id.filter_button)
        row(R.id.recycler, 0).findViewById<View>(R.id.sport_header).performClick()
        idle()
        // The chip is looked up again on every call, so each check sees the view that is current
        // at that moment.
        val chip = { row(R.id.recycler, 0).findViewById<RecyclerView>(R.id.sport_recycler).findViewHolderForAdapterPosition(2)!!.itemView as Chip }
        chip().performClick()
        until { text(R.id.count_text) == "1 event" && chip().isChecked }
        click(R.id.reset)
        until { text(R.id.count_text) == "3 events" && !chip().isChecked }
        val country = { row(R.id.recycler, 2).findViewById<EditText>(R.id.edit_text) }
        val watchers = shadowOf(country()).watchers.size
        // Typing each name must replace the country row's edit text. The watcher count afterwards
        // shows that rebinding leaves no extra text watchers behind.
        for (name in listOf("Belgium", "France")) {
            val shown = country().apply { setText(name) }
            until { country() !== shown }
        }
        assertEquals(watchers, shadowOf(country()).watchers.size)
        // Show must return to the filter map.
        click(R.id.show_button)
        until { destination == R.id.eventsFilterMapFragment }
    }

    @Test
    fun detailSheetShowsRacesAtTheEventAndSportsAndOpensTheEvent() {
        overview()
        // More info on the second row opens its detail sheet, which must show two race markers and
        // two sport views.
        row(R.id.recycler, 1).findViewById<View>(R.id.more_info).performClick()
        until { text(R.id.name) == "Maasloop" && markers() == 2 }
        assertEquals(2, find<Flow>(R.id.sports_flow).referencedIds.size)
        // Opening the event must make event 166 active and land on explore.
        click(R.id.open_button)
        until { ActiveEventStore.event.value?.id == 166L && destination == R.id.explore }
    }

    @Test
    fun savedEventsLoadMoreAndUnsave() {
        // Marks events 166 and 167 as saved directly on the server before the app starts. Reading
        // responseCode is what sends each PUT.
        for (id in listOf(166, 167)) (URL(server.baseUrl() + "events/$id/saved").openConnection() as HttpURLConnection).run { requestMethod = "PUT"; responseCode }
        server.pageSize = 2
        overview()
        click(R.id.saved)
        // events_amount shows the total while the list pages; the third row needs a second page at
        // page size 2.
        until { text(R.id.events_amount) == "3" && name(R.id.recycler, 2) == "Ronde van Antwerpen" }
        // Unsaving the first row must drop it from both the count and the list.
        row(R.id.recycler, 0).findViewById<View>(R.id.save).performClick()
        until { text(R.id.events_amount) == "2" && name(R.id.recycler, 0) == "Maasloop" && count(R.id.recycler) == 2 }
    }
}
