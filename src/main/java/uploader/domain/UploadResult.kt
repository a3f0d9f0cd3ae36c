package uploader.domain

/**
 * Outcome of running a queued upload: it either went through or failed with the given error.
 */
sealed class UploadResult {
    object Success : UploadResult()

    data class Failure(val error: Throwable) : UploadResult()
}
