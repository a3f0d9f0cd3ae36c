/*
 * Payload for one article-read event: id, seconds read, percent reached.
 */
package article

data class ReadArticleParams(
    val articleId: String,
    val readTime: Int,
    val readPercent: Int
)
