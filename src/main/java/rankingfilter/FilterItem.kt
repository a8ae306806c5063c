/*
 * Value type holding a key, a nullable value exposed as a Java field, and a list of option
 * strings.
 */
package rankingfilter

data class FilterItem(val key: String, @JvmField val value: String?, val options: List<String>)
