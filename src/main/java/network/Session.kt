/*
 * Holds an auth token with its profile, both defaulting to empty values.
 */
package network

import nu.veldezo.event_core.data.model.Profile

data class Session(val token: String = "", val profile: Profile = Profile())
