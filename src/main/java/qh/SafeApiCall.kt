package qh

import java.io.IOException
import results.RequestResult
import retrofit2.HttpException

suspend fun <T> safeApiCall(block: suspend () -> T): RequestResult<T> = try {
    RequestResult.Success(block())
} catch (e: HttpException) {
    RequestResult.Error(e.code(), e.response()?.errorBody()?.string() ?: e.message())
} catch (e: IOException) {
    RequestResult.Error(0, e.message)
}
