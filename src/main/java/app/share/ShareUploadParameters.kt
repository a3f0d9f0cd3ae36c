/*
 * Holds the per-upload facts that the tracker turns into event parameters.
 */
package app.share

import app.category.UploadSessionId

data class ShareUploadParameters(
    val hasTitle: Boolean,
    val hasDescription: Boolean,
    val mediaCount: Int,
    val category: ShareCategory,
    val uploadSessionId: UploadSessionId,
)
