/*
 * A page of ranking participants read from the JSON "data" field, with pagination and meta data
 * that holds a participant and a title.
 */
package nu.veldezo.event_core.data.model

import com.google.gson.annotations.SerializedName
import nu.veldezo.shared.data.model.Pagination

data class RankingPagedCollection(
    @SerializedName("data") val participants: List<Participant> = emptyList(),
    val pagination: Pagination? = null,
    val meta: Meta? = null,
) {
    data class Meta(val participant: Participant? = null, val title: String? = null)
}
