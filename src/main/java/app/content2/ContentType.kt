/*
 * Two-value tag that tells comments apart from posts; neither value carries data.
 */
package app.content2

enum class ContentType {
  Comments,
  Posts
}
