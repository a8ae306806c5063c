package nu.veldezo.shared.data.model

/** Page links of a paged server response; `next` is the URL of the following page. */
data class Links(@JvmField val next: String? = null)
