/*
 * Describes a user profile with optional personal data, settings and a linked participant;
 * emailConfirmed defaults to true.
 */
package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Gender

data class Profile(
    val id: Long = 0,
    @JvmField val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val imageUrl: String? = null,
    val gender: Gender? = null,
    val country: String? = null,
    val dateOfBirth: String? = null,
    val role: ProfileRole? = null,
    @JvmField val isPrivate: Boolean = false,
    @JvmField val settings: EventSettings? = null,
    val participant: Participant? = null,
    val emailConfirmed: Boolean = true,
) {
    /**
     * Joins the names that are present with a space, giving an empty string when both are null.
     */
    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    fun hasParticipant(): Boolean = participant != null
}
