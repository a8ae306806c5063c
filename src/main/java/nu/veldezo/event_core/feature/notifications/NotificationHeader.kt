package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import events.tracx.halvemarathonrotterdam.R

/** The headings of the notifications list: the last hour's, then the older ones. */
enum class NotificationHeader(@StringRes val title: Int) {
    RECENT(R.string.notifications_recent),
    EARLIER(R.string.notifications_earlier),
}
