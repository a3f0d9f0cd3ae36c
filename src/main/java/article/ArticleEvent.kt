/*
 * Named analytics events for an article being read or visited.
 */
package article

import app.ui.events.NamedValue

sealed class ArticleEvent private constructor(eventName: String) : NamedValue(eventName) {
    object Read : ArticleEvent("article_read")
    object Visited : ArticleEvent("article_visited")
}
