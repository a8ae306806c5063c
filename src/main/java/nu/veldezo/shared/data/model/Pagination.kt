package nu.veldezo.shared.data.model

/** Paging state of a server list: links, total count and the title of the search it belongs to. */
data class Pagination(
    @JvmField val links: Links? = null,
    val total: Int = 0,
    val searchTitle: String? = null,
) {
    /** Set while the next page is being loaded; not part of the server data. */
    @Transient
    var ongoing: Boolean = false

    fun toSearchType(): SearchType? = searchTitle?.let(::SearchType)

    /** The kind of list a page belongs to, shown as the search screen's title. */
    class SearchType(private val title: String) {
        fun getDisplayName(): String = title
    }
}
