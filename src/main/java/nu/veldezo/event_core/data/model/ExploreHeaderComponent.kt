/*
 * Describes one explore header item by its type, with optional texts, image and link.
 */
package nu.veldezo.event_core.data.model

data class ExploreHeaderComponent(
    val type: String = "",
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
)
