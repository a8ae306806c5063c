/*
 * A notification message; createdAt defaults to the moment the object is built.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

data class Notification(
    val id: Long = 0,
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
    val createdAt: ZonedDateTime = ZonedDateTime.now(),
)
