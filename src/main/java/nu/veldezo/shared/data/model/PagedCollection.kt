/*
 * One page of items, read from the JSON "data" field, with its pagination.
 */
package nu.veldezo.shared.data.model

import com.google.gson.annotations.SerializedName

data class PagedCollection<T>(
    @SerializedName("data") val items: List<T> = emptyList(),
    val pagination: Pagination? = null,
)
