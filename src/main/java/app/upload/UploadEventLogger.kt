/*
 * Contract for reporting the start and end of a media upload.
 */
package app.upload

interface UploadEventLogger {

    fun logUploadStart(uploadMediaParameters: UploadMediaParameters)
    fun logUploadEnd(uploadMediaParameters: UploadMediaParameters)
}
