package nu.veldezo.event_core

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.participants.ui.RaceAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.tracx.halvemarathonrotterdam.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ParticipantsTest : AppTest() {

    private fun follow(vararg ids: Int) = ids.forEach { (URL(server.baseUrl() + "following/$it").openConnection() as HttpURLConnection).run { requestMethod = "PUT"; responseCode } }

    private fun following() = URL(server.baseUrl() + "following").readText()

    private fun participants() = start().also { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.findParticipantsFragment; idle() }

    private fun count(id: Int) = find<RecyclerView>(id).adapter!!.itemCount

    private fun name(id: Int, i: Int) = row(id, i).findViewById<TextView>(R.id.name).text.toString()

    private fun star(i: Int) = shadowOf(row(R.id.recycler, i).findViewById<ImageView>(R.id.favorite).drawable).createdFromResId

    @Test
    fun findParticipantsPagesAndARaceChipFiltersAndKeepsOnRefresh() {
        server.pageSize = 3
        participants()
        until { name(R.id.recycler, 2) == "Chantal Bakker" && count(R.id.recycler) == 6 }
        row(R.id.race_recycler, 2).performClick()
        until { count(R.id.recycler) == 2 && name(R.id.recycler, 0) == "Floor Mulder" }
        assertEquals(2, (find<RecyclerView>(R.id.race_recycler).adapter as RaceAdapter).selectedPosition)
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").run { isAccessible = true; (get(find(R.id.swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(500)
        idle()
        assertEquals(listOf("Floor Mulder", "Gijs de Boer"), (0..1).map { name(R.id.recycler, it) })
        click(R.id.back)
        assertEquals(R.id.explore, destination)
    }

    @Test
    fun searchParticipantsPagesAndStarsFollow() {
        server.pageSize = 2
        participants()
        click(R.id.search)
        find<EditText>(R.id.search_bar).setText("de")
        until { name(R.id.recycler, 2) == "Gijs de Boer" }
        row(R.id.recycler, 1).findViewById<View>(R.id.favorite).performClick()
        until { star(1) == android.R.drawable.star_on }
        assertEquals(android.R.drawable.star_off, star(0))
        assert(following().contains("Mulder"))
    }

    @Test
    fun followingListStarsFollowedAndUnfollows() {
        follow(1, 2)
        start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.timeline
        until { destination == R.id.imageOverlayFragment }
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        click(R.id.following)
        until { count(R.id.recycler) == 2 && star(1) == android.R.drawable.star_on }
        row(R.id.recycler, 0).findViewById<View>(R.id.favorite).performClick()
        until { count(R.id.recycler) == 1 && name(R.id.recycler, 0) == "Bram Jansen" }
    }

    @Test
    fun participantDetailLoadsFollowStateUnfollowsAndAsksForAProfileToClaim() {
        follow(2)
        participants()
        until { count(R.id.recycler) > 2 }
        row(R.id.recycler, 1).performClick()
        until { text(R.id.name) == "Bram Jansen" && find<View>(R.id.follow_state).isShown }
        click(R.id.follow_button)
        until { find<View>(R.id.follow).isShown && !following().contains("Bram") }
        click(R.id.number)
        assertEquals(main.getString(R.string.claim_participant_create_profile_dialog_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }
}
