/*
 * Covers the sportid account screens, run as Robolectric activities against the test server:
 * login, forgot password, register, change password and image upload. Login and register are
 * reached from settings rows and built from the intent the app started. The others are opened
 * directly with a LoginCustomization extra whose Boolean selects one of two skins, and each of
 * those tests runs both skins. fill handles either input view the skins use, and tap calls idle
 * after each click.
 */
package nu.veldezo.event_core

import account.LoginCustomization
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.password.change.ChangePasswordActivity
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.register.RegisterActivity
import nu.veldezo.sportid.view.VeldezoInputView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import results.RequestResult

class SignInTest : AppTest() {

    /**
     * Signed out, settings row 0 gives register and row 1 gives login. Returns the intent that the
     * click started.
     */
    private fun settingsRow(position: Int): Intent {
        profileTab()
        click(R.id.settings)
        until { row(R.id.recycler, position).performClick() }
        idle()
        return shadowOf(main).nextStartedActivity
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The Boolean picks the skin, and the two skins name some fields differently, for example
     * password_input against new_password_input.
     */
    private fun <A : Activity> skin(type: Class<A>, material: Boolean) =
        open(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("extra_customization", LoginCustomization(material)))

    /**
     * One skin's fields are TextInputLayout and the other's are VeldezoInputView; any other view
     * type fails the cast.
     */
    private fun Activity.fill(id: Int, text: String) =
        findViewById<View>(id).let { (it as? TextInputLayout)?.editText ?: (it as VeldezoInputView).editText }.setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun loginRefusesAWrongPasswordThenSignsInAndForgotPasswordSendsAReset() {
        open(LoginActivity::class.java, settingsRow(1)).run {
            fill(R.id.email_input, "anna@example.com")
            // secret0 is the wrong password, so the failure shows as the password field's error.
            fill(R.id.password_input, "secret0")
            tap(R.id.login_button)
            until { findViewById<TextInputLayout>(R.id.password_input).error == getString(R.string.sportid_login_failed) }
            tap(R.id.forgot_password)
            // Forgot password is started by the login screen, not by main, so its intent comes
            // from this activity's shadow.
            open(ForgotPasswordActivity::class.java, shadowOf(this).nextStartedActivity).run {
                fill(R.id.email_input, "anna@example.com")
                tap(R.id.reset_button)
                until { isFinishing }
            }
            // Back on the same login screen, the right password now signs in.
            fill(R.id.password_input, "secret1")
            tap(R.id.login_button)
            until { isFinishing && profiles.profile.value?.name == "Anna de Vries" }
        }
    }

    @Test
    fun registerRefusesAShortPasswordThenSignsUp() {
        open(RegisterActivity::class.java, settingsRow(0)).run {
            fill(R.id.email_input, "nina@example.com")
            // "abc" is refused before any request, so the error can be asserted at once, without
            // waiting.
            fill(R.id.password_input, "abc")
            tap(R.id.register_button)
            assertEquals(getString(R.string.sportid_password_short), findViewById<TextInputLayout>(R.id.password_input).error)
            fill(R.id.password_input, "secret3")
            tap(R.id.register_button)
            until { isFinishing }
            assertEquals(RESULT_OK, shadowOf(this).resultCode)
        }
        assertEquals("nina@example.com", profiles.profile.value?.email)
    }

    @Test
    fun changePasswordInBothSkins() {
        signIn("anna@example.com", "secret1")
        skin(ChangePasswordActivity::class.java, true).run {
            fill(R.id.current_password_input, "secret1")
            // Too short again, so the screen stays open.
            fill(R.id.password_input, "abc")
            tap(R.id.save_button)
            assertFalse(isFinishing)
            fill(R.id.password_input, "secret8")
            tap(R.id.save_button)
            until { isFinishing }
        }
        skin(ChangePasswordActivity::class.java, false).run {
            fill(R.id.current_password_input, "secret8")
            fill(R.id.new_password_input, "secret9")
            tap(R.id.save_button)
            until { isFinishing }
        }
        // Logging in with the last password shows that both skins changed it: secret1, then
        // secret8, then secret9.
        assertTrue(runBlocking { profiles.login("anna@example.com", "secret9") } is RequestResult.Success)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageScreensUploadATakenPhotoInBothSkins() {
        signIn("anna@example.com", "secret1")
        // Each skin opens the picker from a different view: image with material true, avatar_frame
        // with false.
        for ((material, picker) in listOf(true to R.id.image, false to R.id.avatar_frame)) skin(ImageActivity::class.java, material).run {
            tap(picker)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.first_button).performClick()
            // The first dialog button starts an activity whose result is faked here: an 8×8 bitmap
            // under the "data" extra, as a camera capture returns its thumbnail.
            shadowOf(this).receiveResult(shadowOf(this).nextStartedActivity, RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
            tap(R.id.select_and_start_button)
            until { isFinishing }
        }
        assertTrue(profiles.profile.value!!.imageUrl!!.endsWith("images/1"))
    }
}
