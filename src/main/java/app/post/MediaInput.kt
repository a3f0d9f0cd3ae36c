/*
 * Gson model pairing a mime type with a media ID; both fields are private.
 */
package app.post

data class MediaInput(
    @com.google.gson.annotations.SerializedName("mime_type") private val mimeType: String,
    @com.google.gson.annotations.SerializedName("mediaID") private val mediaID: String
)
