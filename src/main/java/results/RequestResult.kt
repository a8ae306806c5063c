package results

/** The outcome of a server request: its data, or the HTTP status (0 when the server was not reached) and message. */
sealed class RequestResult<out T> {
    data class Success<T>(val data: T) : RequestResult<T>()
    data class Error(val code: Int, val message: String?) : RequestResult<Nothing>()
}
