/*
 * Display data for one bookmark: an image URL, text, a text-only flag and an optional date.
 */
package app.bookmark

data class BookmarkUi(
    val id: String,
    val imageFormattedUrl: String,
    val isOnlyText: Boolean,
    val text: String,
    val date: String?
) {
    /**
     * The printed name is BookmarkUI, which differs in case from the class name.
     */
    override fun toString(): String =
        "BookmarkUI(id=$id, imageFormattedUrl=$imageFormattedUrl," +
                " isOnlyText=$isOnlyText, text=$text, date=$date)"
}
