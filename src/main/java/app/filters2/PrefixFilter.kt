/*
 * Converts a filter string between its query form, which carries the "_re" prefix, and its display
 * form without it.
 */
package app.filters2

data class PrefixFilter(private val filter: String) {

    /**
     * "training" becomes "_re_training", while any other value is joined directly, so "news"
     * becomes "_renews".
     */
    private fun addPrefix(): String = when (filter) {
        "training" -> "_re_$filter"
        else -> "_re$filter"
    }

    private fun hasPrefix(): Boolean {
        return filter.startsWith("_re")
    }

    /**
     * A value that already starts with "_re" is returned as is.
     */
    fun toQueryFilter(): String {
        return if (hasPrefix()) {
            filter
        } else {
            addPrefix()
        }
    }

    /**
     * "_re_training" yields "training"; any other value loses only "_re", so "_re_news" yields
     * "_news".
     */
    fun removePrefix(): String = when (filter) {
        "_re_training" -> filter.removePrefix("_re_")
        else -> filter.removePrefix("_re")
    }

    fun toDisplayFilter(): String {
        return if (hasPrefix()) {
            removePrefix()
        } else {
            filter
        }
    }

    companion object

}
