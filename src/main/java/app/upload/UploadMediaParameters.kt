/*
 * Values describing one media upload, each defaulted so callers pass only known fields.
 */
package app.upload

import app.category.UploadSessionId

data class UploadMediaParameters(
    val itemId: String? = null,
    val requestDuration: Double = 0.0,
    val uploadSessionId: UploadSessionId = UploadSessionId(""),
    val mediaId: String = ""
)
