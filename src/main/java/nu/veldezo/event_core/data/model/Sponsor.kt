/*
 * A partner with a name, description, link and image.
 */
package nu.veldezo.event_core.data.model

data class Sponsor(
    val id: Long = 0,
    val name: String? = null,
    val description: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
)
