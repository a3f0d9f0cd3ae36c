/*
 * Builds a route title from two optional city names.
 */
package content2

class RouteTitleFormatter {

    /**
     * Blank counts as missing: both present gives "A → B", one alone gives itself, none gives an
     * empty string.
     */
    fun formatRoute(cityStart: String?, cityFinish: String?): String {
        return when {
            (cityStart.isNullOrEmpty() && cityFinish.isNullOrEmpty()) -> ""
            cityStart.isNullOrEmpty() -> cityFinish ?: ""
            cityFinish.isNullOrEmpty() -> cityStart
            else -> "$cityStart → $cityFinish"
        }
    }
}
