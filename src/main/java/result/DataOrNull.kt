/*
 * Yields the payload of a Success result, or null for an Error.
 */
package result

import results.RequestResult

fun <T> RequestResult<T>.dataOrNull(): T? = (this as? RequestResult.Success<T>)?.data
