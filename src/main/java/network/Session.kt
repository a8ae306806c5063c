package network

import nu.veldezo.event_core.data.model.Profile

/** A signed-in session: the token sent with every request and the user's profile. */
data class Session(val token: String = "", val profile: Profile = Profile())
