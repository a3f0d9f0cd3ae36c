package module

/**
 * The comments sheet's per-screen values for CommentsComponent: the post whose comments are shown
 * and the screen the sheet was opened from (analytics source).
 */
class CommentsModule(val cardId: String, val source: String)
