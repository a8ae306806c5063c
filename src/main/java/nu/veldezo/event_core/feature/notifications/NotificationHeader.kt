/*
 * Section headings for the notifications list, each holding the string resource shown as the row
 * title.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import events.tracx.halvemarathonrotterdam.R

enum class NotificationHeader(@StringRes val title: Int) {
    RECENT(R.string.notifications_recent),
    EARLIER(R.string.notifications_earlier),
}
