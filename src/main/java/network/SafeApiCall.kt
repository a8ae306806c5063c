/*
 * Runs a suspending call and maps its outcome to a RequestResult, so HTTP and I/O failures come
 * back as errors rather than exceptions.
 */
package network

import com.google.gson.JsonParser
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import results.RequestResult
import retrofit2.HttpException

val serviceUnavailable = MutableSharedFlow<String>(extraBufferCapacity = 1)

suspend fun <T> safeApiCall(block: suspend () -> T): RequestResult<T> = try {
    RequestResult.Success(block())
} catch (e: HttpException) {
    val body = e.response()?.errorBody()?.string()
    // For a 503, emits the body's JSON message field, or the raw body if that field cannot be
    // read.
    if (e.code() == 503) serviceUnavailable.tryEmit(runCatching { JsonParser.parseString(body).asJsonObject["message"].asString }.getOrDefault(body.orEmpty()))
    RequestResult.Error(e.code(), body ?: e.message())
} catch (e: IOException) {
    RequestResult.Error(0, e.message)
}
