package upload

import app.category.UploadSessionId

/**
 * Values sent with post journey events. itemId is null when omitted.
 */
data class UploadPostParameters(
    val itemId: String? = null,
    val requestDuration: Double,
    val uploadSessionId: UploadSessionId
)
