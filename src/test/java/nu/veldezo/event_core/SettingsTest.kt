package nu.veldezo.event_core

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import events.tracx.halvemarathonrotterdam.R
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import preferences.FeaturePreferences
import preferences.UnitPreferences
import state.FeatureState
import store.ActiveEventStore

/**
 * Opens settings from the profile tab and checks what each row does against the test server: the
 * about and newsletter sheets, email confirmation after register, links, units, language,
 * appearance, features and the PIN code. settings, clickRow and register are the shared steps.
 * Stores and preferences such as UnitPreferences, FeatureState and ActiveEventStore are read
 * directly to see what a choice saved. The appearance test resets the global night mode at its own
 * end.
 */
class SettingsTest : AppTest() {

    /** Starts the app (on [event]), signed in as Anna when [signedIn], and opens settings with the profile tab's settings button. */
    private fun settings(signedIn: Boolean = false, event: Long? = null) {
        // The event id goes in as a string extra; with no event the intent has no event_id at all.
        start(Intent().apply { if (event != null) putExtra("event_id", "$event") })
        // With event null the wait ends once no event is active (null == null); settings(event =
        // 165) waits until event 165 is active.
        until { ActiveEventStore.event.value?.id == event }
        // The sign-in happens after start, so the app launches signed out and the login takes
        // place while it runs.
        if (signedIn) runBlocking { profiles.login("anna@example.com", "secret1") }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.globalProfileFragment
        idle()
        click(R.id.settings)
        until { destination == R.id.settingsFragment }
    }

    /** Clicks the settings row titled [title] once the list shows it. */
    private fun clickRow(title: Int) {
        // Looks for the title among the children of row 0's parent, the list itself, then clicks
        // it and returns true. first throws while no child shows that title yet.
        until { (row(R.id.recycler, 0).parent as ViewGroup).children.first { (it as? TextView)?.text == main.getString(title) }.run { performClick(); true } }
        idle()
    }

    /** Registers [email] on the register screen that the app started, and hands its result back to the app. */
    private fun register(email: String) {
        // Unlike ProfileTest, this takes the real result code and data from the finished screen
        // and passes them back with the started intent.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(RegisterActivity::class.java, started).setup().get()
        screen.findViewById<TextInputLayout>(R.id.email_input).editText!!.setText(email)
        screen.findViewById<TextInputLayout>(R.id.password_input).editText!!.setText("secret3")
        screen.findViewById<View>(R.id.register_button).performClick()
        until { screen.isFinishing }
        shadowOf(main).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // A new account lands on email validation first.
        until { destination == R.id.emailValidationFragment }
    }

    @Test
    fun aboutSheetShowsTheVersionAndTheNewsletterSheetSubscribes() {
        settings()
        clickRow(R.string.settings_about)
        until { front is AboutBottomSheetFragment }
        assertEquals("Version 1.0", text(R.id.version))
        // Back closes the about sheet before the next row is clicked.
        main.onBackPressedDispatcher.onBackPressed()
        clickRow(R.string.settings_register)
        register("kim@example.com")
        // The test server marks the address confirmed, so the confirm button now moves on to the
        // newsletter sheet.
        server.confirmEmail("kim@example.com")
        click(R.id.confirm_button)
        until { front is NewsletterBottomSheetFragment }
        click(R.id.subscribe_button)
        until { front !is NewsletterBottomSheetFragment }
        assertEquals(true, profiles.profile.value?.settings?.newsletter)
    }

    @Test
    fun anEmailToConfirmIsConfirmedOnlyOnceTheServerHasIt() {
        start()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.globalProfileFragment
        until { find<View>(R.id.create_account_button).isShown }
        click(R.id.create_account_button)
        register("lou@example.com")
        // Confirming before the server has the address: the loader ends and the screen stays on
        // validation.
        click(R.id.confirm_button)
        until { !find<View>(R.id.loader).isShown }
        assertEquals(R.id.emailValidationFragment, destination)
        server.confirmEmail("lou@example.com")
        click(R.id.confirm_button)
        until { front is NewsletterBottomSheetFragment }
        assertTrue(profiles.profile.value!!.emailConfirmed)
    }

    @Test
    fun settingsRowsDoWhatTheySay() {
        settings()
        clickRow(R.string.settings_log_in)
        // Only the started intent is checked; the login activity itself is not run.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        clickRow(R.string.settings_privacy_policy)
        // The privacy and terms rows start an intent whose data URL is fetched from the test
        // server, so the returned text shows which page was linked.
        assertEquals("The privacy policy of the event app.", URL(shadowOf(main).nextStartedActivity.dataString).readText())
        clickRow(R.string.settings_terms_of_use)
        assertEquals("The terms of use of the event app.", URL(shadowOf(main).nextStartedActivity.dataString).readText())
        clickRow(R.string.settings_units)
        // Item 1 of the units menu is chosen through the menu's own listener, as a tap would, and
        // it turns on miles.
        ShadowPopupMenu.getLatestPopupMenu().run { shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.getItem(1)) }
        assertTrue(UnitPreferences.miles)
        // The private-account row needs a signed-in user, so a second account logs in mid-test.
        // After log out, the register row must be shown again.
        runBlocking { profiles.login("sam@example.com", "secret2") }
        clickRow(R.string.settings_private_account)
        until { profiles.profile.value?.isPrivate == true }
        clickRow(R.string.settings_log_out)
        clickRow(R.string.settings_register)
    }

    @Test
    fun languageRowSavesAndAppliesTheChosenLanguage() {
        settings()
        until { find<View>(R.id.language_button).performClick() }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Item 1 is Dutch. Choosing it sets the JVM default locale, the application configuration
        // and the saved language key.
        assertEquals("Nederlands", menu.menu.getItem(1).title.toString())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        assertEquals("nl", Locale.getDefault().language)
        assertEquals("nl", main.application.resources.configuration.locales[0].language)
        assertEquals("nl", preferences.defaultPreferences.getString("language", null))
    }

    @Test
    fun appearanceRowSavesTheChosenAppearance() {
        settings()
        clickRow(R.string.settings_appearance)
        click(R.id.appearance_row)
        val shown = find<TextView>(R.id.appearance_text)
        (shadowOf(main.application).latestPopupWindow.contentView as ListView).performItemClick(null, 2, 2)
        assertEquals("Dark", shown.text.toString())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("DARK", preferences.defaultPreferences.getString("app_appearance", null))
        // The night mode outlives the test, and a change of it recreates every activity still open
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun featuresRowTurnsAFeatureOnAndOffAndSavesIt() {
        // Event 165 is one whose features list has LIVE_TRACKING as row 0.
        settings(event = 165)
        clickRow(R.string.settings_features)
        until { destination == R.id.settingsFeaturesFragment }
        val row = row(R.id.recycler, 0) as SwitchMaterial
        assertEquals(Feature.LIVE_TRACKING.name, row.text)
        // Each click flips the switch, the live state and the saved list together: on gives
        // [LIVE_TRACKING], off gives an empty list.
        row.performClick()
        assertTrue(row.isChecked && FeatureState.isActive(Feature.LIVE_TRACKING))
        assertEquals(listOf(Feature.LIVE_TRACKING), FeaturePreferences.enabled())
        row.performClick()
        assertFalse(row.isChecked || FeatureState.isActive(Feature.LIVE_TRACKING))
        assertEquals(emptyList<Feature>(), FeaturePreferences.enabled())
        // Left on, so the settings list can show the live tracking row that is clicked next.
        row.performClick()
        click(R.id.back)
        assertEquals(R.id.settingsFragment, destination)
        clickRow(R.string.general_live_tracking)
        clickRow(R.string.settings_appearance)
        assertEquals(R.id.settingsAppearanceFragment, destination)
    }

    @Test
    fun pinCodeIsSavedOnceEnteredTwiceAlike() {
        settings(signedIn = true)
        clickRow(R.string.settings_edit_profile)
        until { destination == R.id.settingsEditProfileFragment }
        click(R.id.pin_code)
        // Each digit key is found in the keyboard by its tag, digit0 to digit9, and pressed, with
        // the looper idled after each press.
        val pin = { code: String -> code.forEach { find<ViewGroup>(R.id.keyboard).findViewWithTag<View>("digit$it").performClick(); idle() } }
        // A second entry that differs ("1235" after "1234") gives the mismatch message; two equal
        // entries save and return to edit profile.
        pin("1234"); pin("1235")
        assertEquals(main.getString(R.string.settings_pin_code_status_mismatch), text(R.id.message_text))
        pin("9876"); pin("9876")
        until { destination == R.id.settingsEditProfileFragment }
        (URL(server.baseUrl() + "participants/pin_code").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.write("{\"pin_code\":\"9876\"}".toByteArray())
            assertTrue(inputStream.reader().readText().contains("Anna"))
        }
    }
}
