package app.category

/** Names one upload session: every event and work item of the same upload carries the same value. */
data class UploadSessionId(val value: String)
