/*
 * Routes an Open shortcut action to a screen: the shortcut's type picks the timetable, with the
 * active event's id as eventId, or the selfie screen. Any other type opens the shortcut's URL in
 * an outside viewer.
 */
package actions

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import events.tracx.halvemarathonrotterdam.R
import shortcuts.ShortcutAction
import store.ActiveEventStore

object ShortcutActionHandler {
    @JvmStatic
    fun handle(activity: FragmentActivity, action: ShortcutAction) {
        if (action !is ShortcutAction.Open) return
        val navController = activity.findNavController(R.id.nav_host_fragment)
        when (action.shortcut.type) {
            "program" -> navController.navigate(R.id.timetableFragment, bundleOf("eventId" to ActiveEventStore.getEventId()))
            "selfie" -> navController.navigate(R.id.action_global_selfie)
            else -> action.shortcut.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
    }
}
