/*
 * Reports upload lifecycle points to a tracker as user-journey events, under journey uploaderv3
 * and step firebase_storage_upload. Each call builds a parameter map from UploadMediaParameters
 * and logs it through the injected TrackerLogger. The start event carries result Timeout. The end
 * event carries Failure and has its item id cleared.
 */
package app.upload

import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent
import analytics.TrackerLogger

class AnalyticsUploadEventLogger(private val analytics: TrackerLogger) : UploadEventLogger {

    override fun logUploadStart(uploadMediaParameters: UploadMediaParameters) {

        UserJourneyEvent(
            journey = "uploaderv3",
            step = "firebase_storage_upload",
            result = JourneyResult.Timeout,
            context = buildEventParams(uploadMediaParameters)
        ).log(analytics)
    }

    override fun logUploadEnd(uploadMediaParameters: UploadMediaParameters) {
        UserJourneyEvent(
            journey = "uploaderv3",
            step = "firebase_storage_upload",
            result = JourneyResult.Failure,
            context = buildEventParams(uploadMediaParameters.copy(itemId = null))
        ).log(analytics)
    }

    /**
     * Values may be null, as item_id can be; the session id is sent as its value.
     */
    private fun buildEventParams(uploadMediaParameters: UploadMediaParameters): HashMap<String, Any?> {
        return hashMapOf(
            "item_id" to uploadMediaParameters.itemId,
            "request_duration" to uploadMediaParameters.requestDuration,
            "upload_session_id" to uploadMediaParameters.uploadSessionId.value,
            "media_id" to uploadMediaParameters.mediaId
        )
    }

}
