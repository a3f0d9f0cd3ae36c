/*
 * Builds user-interaction analytics events for articles and logs them through the given logger.
 * Both events are tagged Item and Entered. The read event sends id, read time and percent as
 * strings; the visit event sends only the id.
 */
package article

import analytics.TrackerLogger
import app.analytics4.UserInteractionEvent
import app.ui.events.Entered
import app.ui.events.Item

class ReadTracker(private val analytics: TrackerLogger) {
    fun trackRead(readArticleParams: ReadArticleParams) =
        UserInteractionEvent(
            ArticleEvent.Read,
            Item,
            Entered,
            context = mapOf(
                "article_id" to readArticleParams.articleId,
                "read_time" to readArticleParams.readTime.toString(),
                "read_percent" to readArticleParams.readPercent.toString(),
            )
        ).log(analytics)

    fun trackVisited(articleId: String) =
        UserInteractionEvent(
            ArticleEvent.Visited,
            Item,
            Entered,
            context = mapOf("article_id" to articleId)
        ).log(analytics)
}
