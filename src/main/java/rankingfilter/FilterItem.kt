package rankingfilter

/** One filter of a ranking: its [key] (e.g. gender), the chosen [value] (null: any) and the values to choose from. */
data class FilterItem(val key: String, @JvmField val value: String?, val options: List<String>)
