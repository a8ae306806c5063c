// Stand-in for the sign-in SDK (nu.veldezo.sportid), a service not had here: its screen bases; it signs in through the app's server client and session.
package nu.veldezo.sportid

import account.LoginCustomization
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.EventApplication

/** The app's session and server client: the SDK signs in, registers and changes the account through them. */
val AndroidViewModel.session get() = getApplication<EventApplication>().applicationComponent.profileRepository

/** The error for an email address: required, invalid or none. */
fun emailError(email: String): Int? = when {
    email.isEmpty() -> R.string.sportid_email_required
    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.sportid_email_invalid
    else -> null
}

/** Base of the SDK's activities: shows the Material or the Veldezo skin of its screen, as the login customization asks. */
abstract class SportIdActivity : AppCompatActivity() {
    @JvmField
    val customization: Lazy<LoginCustomization> = lazy {
        intent.getSerializableExtra("extra_customization") as LoginCustomization? ?: LoginCustomization()
    }

    abstract fun screen(material: Boolean): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, screen(customization.value.material)).commit()
        }
    }
}

/** Base of the SDK's screens: binds [layout] with [bind] and shares the host activity's view model [VM]. */
abstract class SportIdFragment<B : Any, VM : ViewModel>(layout: Int, private val bind: (View) -> B, private val model: Class<VM>) : Fragment(layout) {
    lateinit var binding: B
    val viewModel: VM by lazy { ViewModelProvider(requireActivity())[model] }

    /** Wires the bound views to the view model. */
    abstract fun wire()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = bind(view)
        wire()
    }
}
