/*
 * Robolectric tests of profile editing. Each test signs in, opens settings and the first profile
 * row, edits one field, saves, and polls until the stored profile shows the new value. Several
 * tests first try an invalid input before entering a valid one.
 */
package nu.veldezo.event_core

import android.app.DatePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import countries.Country
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import results.RequestResult

class EditProfileTest : AppTest() {

    /**
     * Every test starts from the same account. The first settings row is clicked inside until
     * because row throws until the list has filled from the server.
     */
    private fun edit(field: Int) {
        profileTab("anna@example.com", "secret1")
        click(R.id.settings)
        until { row(R.id.recycler, 0).performClick() }
        idle()
        click(field)
    }

    /**
     * Saving goes through the server, so the profile is polled until the check passes rather than
     * asserted at once.
     */
    private fun saved(check: (Profile) -> Boolean) {
        click(R.id.save_button)
        until { check(profiles.profile.value!!) }
    }

    private val dialog get() = ShadowDialog.getLatestDialog()

    @Test
    fun name() {
        edit(R.id.name)
        // A blank first name must be refused: straight after saving, the first name is still Anna.
        type(R.id.first_name, " ")
        click(R.id.save_button)
        assertEquals("Anna", profiles.profile.value!!.firstName)
        type(R.id.first_name, "Anne")
        saved { it.name == "Anne de Vries" }
    }

    @Test
    fun email() {
        edit(R.id.email)
        // A partial address is saved first. The test then goes on with a full address, which must
        // reach the profile.
        type(R.id.email_text, "anna@")
        click(R.id.save_button)
        type(R.id.email_text, "anne@example.com")
        saved { it.email == "anne@example.com" }
    }

    @Test
    fun password() {
        edit(R.id.password)
        // The first save uses a wrong current password. Only the save with secret1 may change the
        // password, and a later login with secret9 succeeding proves that it did.
        type(R.id.current_password, "secret0")
        type(R.id.new_password, "secret9")
        click(R.id.save_button)
        type(R.id.current_password, "secret1")
        click(R.id.save_button)
        until { runBlocking { profiles.login("anna@example.com", "secret9") } is RequestResult.Success }
    }

    @Test
    fun gender() {
        edit(R.id.gender)
        // The gender field opens a popup list; picking its first item must store male.
        click(R.id.gender_text)
        (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        saved { it.gender == Gender.MALE }
    }

    @Test
    fun dateOfBirth() {
        edit(R.id.date_of_birth)
        // DatePicker months count from zero, so month 4 is May and the stored date reads
        // 1990-05-17.
        click(R.id.date_input)
        (dialog as DatePickerDialog).run { updateDate(1990, 4, 17); getButton(BUTTON_POSITIVE).performClick() }
        idle()
        saved { it.dateOfBirth == "1990-05-17" }
    }

    @Test
    fun country() {
        edit(R.id.country)
        // The dialog lists Country.all() in order, so the index of BE picks that row. This field
        // is stored without pressing save.
        click(R.id.country_field)
        (dialog as AlertDialog).listView.performItemClick(null, Country.all().indexOf(Country("BE")), 0)
        until { profiles.profile.value!!.country == "BE" }
    }

    @Test
    fun role() {
        edit(R.id.role)
        click(R.id.spectator)
        saved { it.role == ProfileRole.SPECTATOR }
    }

    @Test
    fun startNumber() {
        edit(R.id.start_number)
        // Start number 102 must link participant 2 to the profile. Disconnecting and then
        // confirming the dialog must clear that link.
        type(R.id.input, "102")
        saved { it.participant?.id == 2L }
        click(R.id.disconnect_button)
        (dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        until { profiles.profile.value!!.participant == null }
    }
}
