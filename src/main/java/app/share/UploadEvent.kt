/*
 * Names the two analytics elements used for upload submit and cancel events.
 */
package app.share

import app.ui.events.NamedValue

sealed class UploadEvent(
    name: String,
) : NamedValue(name) {
    object UploadSubmitted : UploadEvent("upload_submitted")

    object UploadCancelled : UploadEvent("upload_cancelled")
}
