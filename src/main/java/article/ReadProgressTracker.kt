/*
 * Adds up whole seconds of reading and keeps the highest read percent for one article. It yields
 * read params only after an id is set.
 */
package article

class ReadProgressTracker() {
    private var readSeconds = 0
    private var readPercent = 0
    var articleId: String = ""

    fun addElapsedMillis(elapsedMillis: Long) {
        // Integer division drops each call's remainder, e.g. 1999 ms adds 1 second.
        if (elapsedMillis > 0) readSeconds += (elapsedMillis / 1000).toInt()
    }

    fun setReadPercent(percent: Int) = if (readPercent <= percent && percent < 101 ) {
        readPercent = percent
    } else Unit

    fun buildParams() = if (articleId == "") null else
        ReadArticleParams(articleId, readSeconds, readPercent)

    companion object
}
