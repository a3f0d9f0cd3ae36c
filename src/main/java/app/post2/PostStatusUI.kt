package app.post2

/**
 * @param status - the status that is being used for the ui.
 * @param show - whether the status should be shown.
 */
data class PostStatusUI(val status: PostStatus, val show: Boolean)
