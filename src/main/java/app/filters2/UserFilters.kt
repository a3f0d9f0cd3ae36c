/*
 * Holds a list of filter strings, which may be null, and returns it unchanged.
 */
package app.filters2

data class UserFilters(private val filters: List<String>?) {

    fun getFilters(): List<String>? {
        return filters
    }

}
