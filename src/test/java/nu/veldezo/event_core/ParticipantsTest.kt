/*
 * Robolectric tests of finding, searching, following and tracking participants. Follow state is
 * set and read directly through the server's following path. That lets each test check the server
 * side alongside what the screen shows: stars, the pin code, the QR scan and the tracking map.
 */
package nu.veldezo.event_core

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.participants.ui.RaceAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import events.tracx.halvemarathonrotterdam.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import maps.StandInMapView
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ParticipantsTest : AppTest() {

    /**
     * PUTs each id to the server's following path. Reading responseCode sends the request and
     * waits for the answer, so the server is updated before the app starts.
     */
    private fun follow(vararg ids: Int) = ids.forEach { (URL(server.baseUrl() + "following/$it").openConnection() as HttpURLConnection).run { requestMethod = "PUT"; responseCode } }

    /**
     * The raw body of the following list, which the tests check by looking for a participant's
     * name in it.
     */
    private fun following() = URL(server.baseUrl() + "following").readText()

    private fun participants() = start().also { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.findParticipantsFragment; idle() }

    private fun count(id: Int) = find<RecyclerView>(id).adapter!!.itemCount

    private fun name(id: Int, i: Int) = row(id, i).findViewById<TextView>(R.id.name).text.toString()

    /**
     * The drawable resource the row's star was made from: star_on when followed, star_off
     * otherwise.
     */
    private fun star(i: Int) = shadowOf(row(R.id.recycler, i).findViewById<ImageView>(R.id.favorite).drawable).createdFromResId

    private fun pinCode() = start().also { click(R.id.favorites); click(R.id.pin_code) }

    /**
     * Taps keyboard keys found by their digit tag, one tap per character of the pin.
     */
    private fun pin(p: String) = p.forEach { d -> find<ViewGroup>(R.id.keyboard).children.first { it.tag == "digit$d" }.performClick() }

    /**
     * Hands a QR result to the scanner's private callback by reflection, as if the camera had read
     * s.
     */
    private fun scan(s: String) = BarcodeView::class.java.getDeclaredField("callback").run { isAccessible = true
        (get(find<DecoratedBarcodeView>(R.id.scanner).barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(Result(s, null, null, BarcodeFormat.QR_CODE), null)) }

    /**
     * Counts the map view's private shapes list by reflection.
     */
    private fun shapes() = StandInMapView::class.java.getDeclaredField("shapes").run { isAccessible = true; (get(find(R.id.map)) as List<*>).size }

    private fun back() = main.onBackPressedDispatcher.onBackPressed().also { idle() }

    @Test
    fun findParticipantsPagesAndARaceChipFiltersAndKeepsOnRefresh() {
        server.pageSize = 3
        participants()
        until { name(R.id.recycler, 2) == "Chantal Bakker" && count(R.id.recycler) == 7 } // all three pages: none still loading when a chip is tapped
        // Taps the third race chip. The list must narrow to two participants, and that chip must
        // stay selected.
        row(R.id.race_recycler, 2).performClick()
        until { count(R.id.recycler) == 2 && name(R.id.recycler, 0) == "Floor Mulder" }
        assertEquals(2, (find<RecyclerView>(R.id.race_recycler).adapter as RaceAdapter).selectedPosition)
        // Refreshes through the listener, then waits a fixed time for the server threads. The race
        // filter must still apply after the reload.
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
        // Starring row 1 must turn only that star on and add Mulder to the server's following
        // list.
        row(R.id.recycler, 1).findViewById<View>(R.id.favorite).performClick()
        until { star(1) == android.R.drawable.star_on }
        assertEquals(android.R.drawable.star_off, star(0))
        assert(following().contains("Mulder"))
    }

    @Test
    fun followingListStarsFollowedAndUnfollows() {
        // Participants 1 and 4 are followed before the start, so the following list opens with two
        // rows.
        follow(1, 4)
        start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.timeline
        // The timeline opens behind an image overlay, which back closes before following can be
        // reached.
        until { destination == R.id.imageOverlayFragment }
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        click(R.id.following)
        until { count(R.id.recycler) == 2 && star(1) == android.R.drawable.star_on }
        row(R.id.recycler, 1).performClick()
        until { text(R.id.name) == "Daan Visser" }
        back()
        // Unstarring row 0 must remove it from the following list, leaving only Daan Visser.
        row(R.id.recycler, 0).findViewById<View>(R.id.favorite).performClick()
        until { count(R.id.recycler) == 1 && name(R.id.recycler, 0) == "Daan Visser" }
    }

    @Test
    fun participantDetailLoadsFollowStateUnfollowsAndAsksForAProfileToClaim() {
        // Bram is followed up front, so his detail shows the follow state. The follow button must
        // unfollow him on the server. Tapping the number must then ask for a profile to be created
        // before claiming.
        follow(2)
        participants()
        until { count(R.id.recycler) > 2 && star(1) == android.R.drawable.star_on }
        row(R.id.recycler, 1).performClick()
        until { text(R.id.name) == "Bram Jansen" && find<View>(R.id.follow_state).isShown }
        click(R.id.follow_button)
        until { find<View>(R.id.follow).isShown && !following().contains("Bram") }
        click(R.id.number)
        assertEquals(main.getString(R.string.claim_participant_create_profile_dialog_title),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    @Test
    fun followByPinCodeShakesAtAWrongPinAndOpensTheRightPinsParticipant() {
        pinCode()
        // 4444 is a wrong pin and must start the shake animation; 1234 must then open and follow
        // Anna de Vries.
        pin("4444")
        until { (front as FollowPinCodeFragment).animation.hasStarted() }
        pin("1234")
        until { text(R.id.name) == "Anna de Vries" && following().contains("Anna") && find<View>(R.id.follow_state).isShown }
    }

    @Test
    fun aScannedQrCodeFollowsAndOpensItsParticipant() {
        pinCode()
        click(R.id.button_scan_qr)
        until { front is ScanQrFragment }
        // A text that is not an id must not stop the next scan, 2, from opening and following Bram
        // Jansen.
        scan("no id")
        scan("2")
        until { text(R.id.name) == "Bram Jansen" && following().contains("Bram") }
    }

    @Test
    fun trackingMapShowsFollowedParticipantsRacesAndRaceDetail() {
        follow(1, 4)
        start()
        // Location permission is granted and a last known GPS fix is set before the map is opened.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(main.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 51.9225; longitude = 4.4792 })
        until { count(R.id.widget_recycler) == 3 }
        // The first widget opens a sheet whose open button leads to a list of two races; show map
        // then opens the tracking map.
        row(R.id.widget_recycler, 0).performClick().also { idle() }
        click(R.id.open_button)
        until { count(R.id.recycler) == 2 }
        click(R.id.show_map)
        val map = front as TrackingMapFragment
        // The map must show the two followed participants and three shapes, with the half marathon
        // as the current race.
        until { count(R.id.participants) == 2 && shapes() == 3 && text(R.id.race_name) == "Halve marathon" }
        click(R.id.race_info)
        // Race info for the half marathon must list two points and the women's record.
        until { count(R.id.poi_recycler) == 2 && text(R.id.record_women_text) == "1:08:11" }
        back()
        // Picking the second race from the race list must return to the same map fragment, now
        // showing 10 km.
        click(R.id.race_name)
        until { count(R.id.recycler) == 2 }
        row(R.id.recycler, 1).performClick()
        until { front == map && text(R.id.race_name) == "10 km" && shapes() == 3 }
        click(R.id.race_info)
        until { count(R.id.poi_recycler) == 1 && text(R.id.participants_text) == "2" }
        // For 10 km nobody has started or finished, its one point reads 1.0 km, and no men's
        // record is shown.
        assertEquals(listOf("0", "0", "1.0 km"), listOf(text(R.id.started_text), text(R.id.finished_text), row(R.id.poi_recycler, 0).findViewById<TextView>(R.id.value).text.toString()))
        assertFalse(find<View>(R.id.record_men_container).isShown)
        back()
        // Tapping the first participant must show a message that begins with Anna's finish time.
        row(R.id.participants, 0).performClick()
        until { text(R.id.message).startsWith("Anna de Vries finished in 1:12:30") }
        click(R.id.close)
        assertEquals(R.id.tracking_map, destination)
    }
}
