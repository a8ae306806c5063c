/*
 * Returns the result itself when it is a RequestResult.Error, and null for any other result,
 * through an as? cast.
 */
package extensions

import results.RequestResult

fun RequestResult<*>.errorOrNull(): RequestResult.Error? = this as? RequestResult.Error
