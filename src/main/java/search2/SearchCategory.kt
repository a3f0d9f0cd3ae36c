/*
 * Search filters, each pairing a category key and item type with a position equal to its
 * declaration order.
 */
package search2

/**
 * Search category filters
 */
enum class SearchCategory(
    val category: String,
    val itemType: String,
    val position: Int
) {
    ALL("", "", 0),
    HASHTAGS("hashtag", "hashtags", 1),
    USER("user", "users", 2),
    POSTS("post", "posts", 3),
    FILMS("plus", "gcnplus", 4),
    RACES("race", "racetv", 5)
}
