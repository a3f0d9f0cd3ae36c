package app.post

/**
 * Both fields are private, so other code cannot read them back.
 */
data class MediaInput(
    @vq.c_2("mime_type") private val mimeType: String,
    @vq.c_2("mediaID") private val mediaID: String
)
