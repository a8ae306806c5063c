/*
 * Drives the profile tab and the screens reached from it, under Robolectric, using the fixed test
 * accounts and the shared AppTest helpers. The top-level helpers sign in through the repository in
 * profiles before start and then select the profile tab. The tests build on them: eventProfile
 * opens the first event, and shareResult goes on to its first activity. The app only starts the
 * login and register screens as separate activities, so the tests build those from the started
 * intent, fill them in and hand RESULT_OK back to main themselves. Every wait goes through until,
 * so asserts run only once the asynchronous load is on screen.
 */
package nu.veldezo.event_core

import android.app.Activity.RESULT_OK
import android.content.Intent.ACTION_CHOOSER
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Read anew on each access from the running application's component, so each test reaches the
 * repository of its own Robolectric application.
 */
val profiles get() = (RuntimeEnvironment.getApplication() as EventApplication).applicationComponent.profileRepository

/**
 * Two strings mean a login with email and password; four mean a register with the email, the
 * password and two further strings, as the setup test passes them. runBlocking makes the call
 * finish before the test goes on.
 */
fun AppTest.signIn(vararg account: String) {
    runBlocking { if (account.size == 2) profiles.login(account[0], account[1]) else profiles.register(account[0], account[1], account[2], account[3]) }
}

fun AppTest.profileTab(vararg account: String) {
    // Signs in before start, so the app launches already signed in; with no account the tab shows
    // the signed-out tour.
    if (account.isNotEmpty()) signIn(*account)
    start()
    // Setting selectedItemId selects the bottom bar item as a tap would, which moves to the
    // profile destination.
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.globalProfileFragment
    // Signed out there is nothing to wait for; signed in, the wait lasts until the name field is
    // filled, that is, until the profile has loaded.
    until { account.isEmpty() || text(R.id.name).isNotEmpty() }
}

/**
 * Defaults to the front fragment's view; the setup test passes a step page's view instead, because
 * there the field sits inside that step.
 */
fun AppTest.type(id: Int, text: String, view: View = front.requireView()) = view.findViewById<EditText>(id).setText(text)

class ProfileTest : AppTest() {
    // The action button's label depends on the profile state: profile_action_setup for the new
    // account, profile_action_link_start_number for one without a participant, profile_action_qr
    // once linked. So it waits for the expected label before clicking.
    private fun action(text: Int) = until { text(R.id.action_button) == main.getString(text) }.also { click(R.id.action_button) }

    private fun eventProfile() {
        profileTab("anna@example.com", "secret1")
        // Opens the first row of the profile's events list once that row can take the click.
        until { row(R.id.events_recycler, 0).performClick() }
    }

    private fun shareResult() {
        eventProfile()
        // The first activity row leads to the share-result screen, and the name check waits for
        // that screen to load.
        until { row(R.id.activity_recycler, 0).performClick() }
        until { text(R.id.name) == "Anna de Vries" }
    }

    @Test
    fun profileTabShowsTheTourSignedOutAndTheProfileOnceSignedIn() {
        profileTab()
        assertTrue(find<View>(R.id.pager).isShown)
        click(R.id.login)
        // Robolectric records but does not run activities the app starts, so the login screen is
        // built here from that intent and driven by hand.
        val intent = shadowOf(main).nextStartedActivity
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get().run {
            findViewById<TextInputLayout>(R.id.email_input).editText!!.setText("anna@example.com")
            findViewById<TextInputLayout>(R.id.password_input).editText!!.setText("secret1")
            findViewById<View>(R.id.login_button).performClick()
            until { isFinishing }
        }
        // Hands the login result back to main, as the system would when the login activity
        // finishes.
        shadowOf(main).receiveResult(intent, RESULT_OK, null)
        until { text(R.id.name) == "Anna de Vries" }
        assertFalse(find<View>(R.id.anonymous_container).isShown)
    }

    @Test
    fun eventProfileShowsTheUsersActivityAtTheEvent() {
        eventProfile()
        // Waits for the single activity row, so the header fields are checked only after the event
        // profile has loaded.
        until { find<RecyclerView>(R.id.activity_recycler).adapter!!.itemCount == 1 }
        assertEquals("Halve Marathon Rotterdam", text(R.id.event_name))
        assertEquals("Anna de Vries", text(R.id.name))
    }

    @Test
    fun qrSheetShowsTheParticipantsCode() {
        profileTab("anna@example.com", "secret1")
        action(R.string.profile_action_qr)
        // The QR image arrives after the sheet opens, so the wait is on its drawable and not on
        // the sheet.
        until { find<ImageView>(R.id.qr_image).drawable != null }
        assertEquals("Anna de Vries", text(R.id.name))
    }

    @Test
    fun setupSavesRoleStartNumberAndSettingsStepByStep() {
        profileTab("nina@example.com", "secret3", "Nina", "Jansen")
        action(R.string.profile_action_setup)
        // Takes each step page's view once. Steps are indexed from 0 but titled from 1, so
        // steps[1] carries the title "2. …".
        val steps = (front as ProfileSetupFragment).stepAdapter!!.steps.map { it.requireView() }
        assertEquals("2. " + main.getString(R.string.profile_setup_start_number_title), steps[1].findViewById<TextView>(R.id.title).text.toString())
        // Step 0 picks the participant role, which the last assert reads back as PARTICIPANT.
        steps[0].findViewById<View>(R.id.participant).performClick()
        steps[0].findViewById<View>(R.id.next_button).performClick()
        // 999 is not a known start number, so the step's title turns to the invalid one. 105 then
        // links participant 5, as 102 links participant 2 in the next test.
        type(R.id.input, "999", steps[1])
        until { steps[1].findViewById<View>(R.id.next_button).performClick() }
        until { main.getString(R.string.profile_setup_start_number_invalid_title) == steps[1].findViewById<TextView>(R.id.title).text.toString() }
        type(R.id.input, "105", steps[1])
        steps[1].findViewById<View>(R.id.next_button).performClick()
        // The link is saved once the participant appears in the profile, and the next click on the
        // same step then moves on.
        until { profiles.profile.value?.participant?.id == 5L }
        steps[1].findViewById<View>(R.id.next_button).performClick()
        steps[2].findViewById<View>(R.id.next_button).performClick()
        // Steps 3 and 4 are skipped rather than filled; the setup still ends on the profile tab
        // with the QR action.
        steps[3].findViewById<View>(R.id.skip_button).performClick()
        steps[4].findViewById<View>(R.id.skip_button).performClick()
        until { destination == R.id.globalProfileFragment && text(R.id.action_button) == main.getString(R.string.profile_action_qr) }
        assertEquals("PARTICIPANT", profiles.profile.value?.role?.name)
    }

    @Test
    fun startNumberSheetLinksTheNumberAfterAnUnknownOne() {
        profileTab("sam@example.com", "secret2")
        action(R.string.profile_action_link_start_number)
        // Same path as the setup step: 999 gives the invalid title, 102 links participant 2, and
        // the confirm button turns to Finish before the sheet closes.
        type(R.id.input, "999")
        click(R.id.confirm_button)
        until { text(R.id.title_text) == main.getString(R.string.profile_setup_start_number_invalid_title) }
        type(R.id.input, "102")
        click(R.id.confirm_button)
        until { text(R.id.confirm_button) == main.getString(R.string.general_finish) }
        click(R.id.confirm_button)
        until { text(R.id.action_button) == main.getString(R.string.profile_action_qr) }
        assertEquals(2L, profiles.profile.value?.participant?.id)
    }

    @Test
    fun selfieFramesTheSignedInParticipantAndSharesThePicture() {
        shareResult()
        click(R.id.selfie_button)
        until { destination == R.id.selfieFragment }
        val selfie = front as SelfieFragment
        // Participant 1 is the signed-in account's participant, and the frame list must be showing
        // before the lens is switched.
        until { selfie.frameAdapter.participant?.id == 1L && find<View>(R.id.overlay_recycler).isShown }
        click(R.id.switch_camera)
        // One click on switch_camera is expected to leave a camera mode whose class is named Back.
        assertEquals("Back", selfie.cameraMode.javaClass.simpleName)
        click(R.id.take_picture)
        // Taking the picture ends in a share chooser started from main.
        until { shadowOf(main).nextStartedActivity?.action == ACTION_CHOOSER }
    }

    @Test
    fun selfieOffersASignedOutUserToCreateAProfileAndThenOpens() {
        shareResult()
        // Signs out while the share screen is open, so the selfie button meets a signed-out user.
        profiles.logout()
        click(R.id.selfie_button)
        until { front is SelfieCreateProfileBottomSheetFragment }
        assertEquals(main.getString(R.string.general_create_profile), text(R.id.create_profile_button))
        click(R.id.create_profile_button)
        val intent = shadowOf(main).nextStartedActivity
        // As with login, the register screen is built from the intent the app started, and its
        // result is handed back afterwards.
        Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get().run {
            findViewById<TextInputLayout>(R.id.email_input).editText!!.setText("nina@example.com")
            findViewById<TextInputLayout>(R.id.password_input).editText!!.setText("secret3")
            findViewById<View>(R.id.register_button).performClick()
            until { isFinishing }
        }
        shadowOf(main).receiveResult(intent, RESULT_OK, null)
        // Waits for both the return to the share screen and the new account in the repository
        // before the second tap.
        until { destination == R.id.shareResultFragment && profiles.profile.value?.email == "nina@example.com" }
        click(R.id.selfie_button)
        // Now that the user is signed in, the selfie screen opens at once, without the
        // create-profile sheet.
        assertEquals(R.id.selfieFragment, destination)
    }

    @Test
    fun timelineSelfieSheetShowsThePictureAndSharesIt() {
        // With no account, the timeline opens with an image overlay over a list of 10 items.
        start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.timeline
        until { front is ImageOverlayFragment && find<RecyclerView>(R.id.recycler).adapter!!.itemCount == 10 }
        // The overlay is closed first, so the tap reaches row 9, the last of the 10.
        click(R.id.close)
        row(R.id.recycler, 9).performClick()
        until { find<ImageView>(R.id.image).drawable != null }
        click(R.id.share_button)
        // Sharing starts the chooser and leaves the user on the timeline.
        until { shadowOf(main).nextStartedActivity?.action == ACTION_CHOOSER && destination == R.id.timeline }
    }

    @Test
    fun shareResultSharesTheRouteWithTheResult() {
        shareResult()
        click(R.id.share_button)
        until { shadowOf(main).nextStartedActivity?.action == ACTION_CHOOSER }
    }
}
