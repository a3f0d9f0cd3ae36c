/*
 * Reports share-upload submit and cancel actions to analytics. Each tracking method wraps the same
 * parameter map in a UserInteractionEvent, tags it as a selected Button2 with its own UploadEvent
 * element, and logs it through the injected TrackerLogger. The map is rebuilt on every call, so
 * the user id lookup also runs once per event.
 */
package app.share

import analytics.TrackerLogger
import app.analytics4.UserInteractionEvent
import app.ui.events.Button2
import app.ui.events.Selected
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase

class AnalyticsShareUploadTracker(
    private val analytics: TrackerLogger,
    private val getFirebaseIdUseCase: GetFirebaseIdUseCase,
) : ShareUploadTracker {
    /**
     * Asks the id provider on each call; the when covers both shown statuses, and Unavailable
     * yields an empty string so the event is still logged.
     */
    private fun fetchUserId(): String =
        when (val result = getFirebaseIdUseCase.execute()) {
            is GetFirebaseIdUseCase.FirebaseIdStatus.Available ->
                result.firebaseId.id
            is GetFirebaseIdUseCase.FirebaseIdStatus.Unavailable ->
                ""
        }

    companion object

    /**
     * Flags and the media count are sent as they are, while category and session id are reduced to
     * their value fields, so the map holds only plain types.
     */
    private fun buildEventParams(shareUploadParameters: ShareUploadParameters): Map<String, Any> =
        mapOf(
            "user_id" to fetchUserId(),
            "title" to shareUploadParameters.hasTitle,
            "description" to shareUploadParameters.hasDescription,
            "media_count" to shareUploadParameters.mediaCount,
            "category" to shareUploadParameters.category.value,
            "uploader_version" to 3,
            "upload_session_id" to shareUploadParameters.uploadSessionId.value,
        )

    /**
     * Differs from trackCancelled only in the element, so both events carry the same context for
     * the same parameters.
     */
    override fun trackSubmitted(shareUploadParameters: ShareUploadParameters) {
        UserInteractionEvent(
            element = UploadEvent.UploadSubmitted,
            type = Button2,
            event = Selected,
            context = buildEventParams(shareUploadParameters),
        ).log(analytics)
    }

    override fun trackCancelled(shareUploadParameters: ShareUploadParameters) {
        UserInteractionEvent(
            element = UploadEvent.UploadCancelled,
            type = Button2,
            event = Selected,
            context = buildEventParams(shareUploadParameters),
        ).log(analytics)
    }
}
