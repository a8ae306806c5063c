/*
 * Returns the LiveData's current value, which may be null.
 */
package result

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.dataOrNull(): T? = value
