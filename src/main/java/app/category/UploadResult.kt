package app.category

/** A post the server created from an upload: id is the new post's id. */
data class UploadResult(val id: String)
