/*
 * Checks the rankings tab against the three results the test server serves for its race: switching
 * to a second ranking, the name search and the filter screen. ranking opens the tab and waits for
 * the full list in order. names reads the name text of every row of a list, in adapter order, so
 * the checks compare whole ordered lists.
 */
package nu.veldezo.event_core

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ranking.ui.ScrollToPositionCoroutine
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import events.tracx.halvemarathonrotterdam.R
import java.time.Duration
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RankingTest : AppTest() {

    private fun ranking() = start().also {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.rankingsListFragment
        until { names(R.id.results_recycler) == listOf("Anna de Vries", "Bram Jansen", "Chantal Bakker") }
    }

    /**
     * Covers positions 0 to itemCount − 1, so a list of 3 gives 3 names.
     */
    private fun names(id: Int) = (0 until find<RecyclerView>(id).adapter!!.itemCount).map { row(id, it).findViewById<TextView>(R.id.name).text.toString() }

    @Test
    fun rankingListShowsTheRaceItsRankingsAndResultsAndTheInfoSheet() {
        ranking()
        assertEquals("Halve marathon", text(R.id.race_name_view))
        // Ranking row 1 narrows the results to two of the three names.
        row(R.id.recycler_view, 1).performClick()
        until { names(R.id.results_recycler) == listOf("Anna de Vries", "Chantal Bakker") }
        click(R.id.info)
        assertEquals(R.id.rankingInfoBottomSheetFragment, destination)
    }

    @Test
    fun searchRankingWaitsForThreeCharactersAndEmptyShowsAll() {
        ranking()
        click(R.id.search)
        until { names(R.id.recycler).size == 3 }
        find<EditText>(R.id.search_bar).setText("br")
        // "br" is only two characters, below the three the search waits for. Even after a second
        // of main-looper time the list still holds all 3.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, names(R.id.recycler).size)
        find<EditText>(R.id.search_bar).setText("bakker")
        until { names(R.id.recycler) == listOf("Chantal Bakker") }
        // Clearing the bar brings the full list back.
        find<EditText>(R.id.search_bar).setText("")
        until { names(R.id.recycler).size == 3 }
    }

    @Test
    fun rankingFilterNarrowsTheResults() {
        ranking()
        val list = front as RankingListFragment
        ScrollToPositionCoroutine(list, 0).scroll() // still posted when the filter screen opens
        find<View>(R.id.filter).performClick()
        // Runs the filter's pending fragment transaction at once, then drains the main looper, so
        // the filter list exists before the wait.
        list.parentFragmentManager.executePendingTransactions()
        idle()
        until { find<RecyclerView>(R.id.recycler).adapter!!.itemCount == 2 }
        // The first chip of the first filter group. After it the reset control shows, and closing
        // the filter leaves two results.
        row(R.id.recycler, 0).findViewById<ChipGroup>(R.id.options).getChildAt(0).performClick()
        until { find<TextView>(R.id.reset).isShown }
        click(R.id.close)
        until { names(R.id.results_recycler) == listOf("Anna de Vries", "Chantal Bakker") }
    }
}
