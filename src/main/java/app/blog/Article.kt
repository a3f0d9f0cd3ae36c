/*
 * Holds an article's body, headline and lead, each optional and defaulting to null.
 */
package app.blog

data class Article(val body: String? = null, val headline: String? = null, val lead: String? = null) {
}
