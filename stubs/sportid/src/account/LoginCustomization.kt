// Stand-in for the sign-in SDK's (nu.veldezo.sportid) login customization.
package account

import java.io.Serializable

/** How the SDK's screens look: the Material skin or the Veldezo one. Passed on as the intent extra "extra_customization". */
data class LoginCustomization(val material: Boolean = true) : Serializable
