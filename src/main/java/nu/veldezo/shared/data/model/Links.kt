package nu.veldezo.shared.data.model

import java.io.Serializable

/** Page links of a paged server response; `next` is the URL of the following page. */
data class Links(@JvmField val next: String? = null) : Serializable
