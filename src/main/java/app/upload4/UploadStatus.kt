package app.upload4

enum class UploadStatus(val value: Long) {
    UNSTARTED(1),
    ENTITY_CREATED(2),
    COMPLETED(3),
    ZIPPED(4),
    UPLOADING(5);

    companion object {
        // Only the first three states are restored; anything else falls back to UNSTARTED.
        fun fromValue(type: Long): UploadStatus {
            // So a stored 4 or 5 reads back as UNSTARTED, not ZIPPED or UPLOADING.
            return when (type) {
                1L -> UNSTARTED
                2L -> ENTITY_CREATED
                3L -> COMPLETED
                else -> UNSTARTED
            }
        }
    }
}
