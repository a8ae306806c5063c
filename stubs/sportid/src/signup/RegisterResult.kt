// Stand-in for the sign-in SDK's (nu.veldezo.sportid) register result.
package signup

/** The outcome of a registration: signed in, or waiting for the address [email] to be confirmed. */
sealed class RegisterResult {
    object Success : RegisterResult()
    class EmailPending(@JvmField val email: String) : RegisterResult()
}
