// Stand-in for the sign-in SDK's (nu.veldezo.sportid) user session: the app's profile.
package session

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import repository.ProfileRepository

/** The signed-in user: [refresh] loads the profile from the server again. It outlives the screen that asks. */
class UserSession(private val profiles: ProfileRepository) {
    fun refresh() {
        MainScope().launch { profiles.refresh() }
    }
}
