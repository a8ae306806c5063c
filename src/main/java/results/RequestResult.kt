/*
 * Request outcome: Success carries data, Error a code and an optional message.
 */
package results

sealed class RequestResult<out T> {
    data class Success<T>(val data: T) : RequestResult<T>()
    data class Error(val code: Int, val message: String?) : RequestResult<Nothing>()
}
