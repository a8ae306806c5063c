/*
 * Page metadata with links, a total and a search title; ongoing is transient, so serialization
 * skips it, and it marks a page load in progress.
 */
package nu.veldezo.shared.data.model

data class Pagination(
    @JvmField val links: Links? = null,
    val total: Int = 0,
    val searchTitle: String? = null,
) {
    @Transient
    var ongoing: Boolean = false

    fun toSearchType(): SearchType? = searchTitle?.let(::SearchType)

    class SearchType(private val title: String) {
        fun getDisplayName(): String = title
    }
}
