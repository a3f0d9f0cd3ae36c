/*
 * Contract for recording an upload's submission or cancellation from its parameters.
 */
package app.share

interface ShareUploadTracker {
    fun trackSubmitted(shareUploadParameters: ShareUploadParameters)

    fun trackCancelled(shareUploadParameters: ShareUploadParameters)
}
