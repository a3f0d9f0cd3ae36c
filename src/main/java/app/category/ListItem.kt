package app.category

/** One upload of a post that did not finish: the post directory, the file's name and its uri. */
data class ListItem(
    val id: String,
    val name: String,
    val uri: String,
)
