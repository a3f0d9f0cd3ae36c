/*
 * Two backend modes, with display names that turn underscores into spaces, so PRODUCTION and TEST
 * are shown unchanged.
 */
package app.config3

enum class BackendMode {
    PRODUCTION,
    TEST;

    companion object {
        fun getDisplayNames(): Array<String> {
            return entries.map { it.name.replace("_"," ") }.toTypedArray()
        }
    }
}
