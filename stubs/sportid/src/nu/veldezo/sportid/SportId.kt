// Stand-in for the sign-in SDK (nu.veldezo.sportid), a service not had here: its HTTP client and screen bases.
package nu.veldezo.sportid

import account.LoginCustomization
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import events.tracx.halvemarathonrotterdam.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Calls the sign-in service's account endpoints (stubs/server AccountHandler) at the System property `api.base_url`. */
object SportIdClient {
    /** The token of the signed-in session, from the last login or register. */
    var token: String? = null
        private set

    /** Sends [body] with [method] to [path]; returns the HTTP status and the reply. */
    suspend fun send(method: String, path: String, body: ByteArray? = null): Pair<Int, ByteArray> = withContext(Dispatchers.IO) {
        val connection = URL(System.getProperty("api.base_url", "http://127.0.0.1:8080/") + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val status = connection.responseCode
        status to ((if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0))
    }

    suspend fun post(path: String, json: JSONObject) = send("POST", path, json.toString().toByteArray()).first

    /** Logs in or registers ([path]) and keeps the session token; returns the HTTP status. */
    suspend fun signIn(path: String, email: String, password: String): Int {
        val (status, reply) = send("POST", path, JSONObject().put("email", email).put("password", password).toString().toByteArray())
        if (status < 300) token = JSONObject(String(reply)).getString("token")
        return status
    }
}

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
