package extensions

import results.RequestResult

/** The error of a failed request, or null when it succeeded. */
fun RequestResult<*>.errorOrNull(): RequestResult.Error? = this as? RequestResult.Error
