package result

import results.RequestResult

/** The data of a successful request, or null when it failed. */
fun <T> RequestResult<T>.dataOrNull(): T? = (this as? RequestResult.Success<T>)?.data
