package result

import androidx.lifecycle.LiveData

/** The data this LiveData holds now, or null before it has any. */
fun <T> LiveData<T>.dataOrNull(): T? = value
