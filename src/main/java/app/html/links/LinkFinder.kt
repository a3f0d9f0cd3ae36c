package app.html.links

/**
 * Implementations return an empty string, never null, when nothing matches.
 */
interface LinkFinder {

    /**
     * Returns the first link in given [html] whose href contains [url], or an empty string if none does
     */
    fun findLink(html: String, url: String) : String
}
