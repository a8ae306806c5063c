/*
 * Opens a URL in an outside viewer; a null URL does nothing.
 */
package browser

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

fun Fragment.openUrl(url: String?) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)))
}
