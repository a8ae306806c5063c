/*
 * A serializable shortcut item with an id, a type, and an optional title, image and link.
 */
package nu.veldezo.event_core.data.model

import java.io.Serializable

data class ListShortcut(
    val id: Long = 0,
    val type: String = "",
    val title: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
) : Serializable
