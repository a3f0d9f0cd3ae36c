/*
 * Turns upload-flow callbacks into analytics events. Choices of media, category and form section
 * become user-interaction events on an UploadScreen, marked as a selected button. Backend post
 * calls become user-journey events tagged "uploaderv3" and "backend_gateway_API". Counts are sent
 * as strings.
 */
package upload

import app.analytics4.JourneyResult
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent
import app.daldevo.form.DaldevoSection
import app.ui.events.Button2 as Button
import app.ui.events.Selected
import analytics.TrackerLogger
import media.MediaItem2

class UploadAnalyticsTracker(private val analytics: TrackerLogger) : UploadAnalytics {

    /**
     * Flattens post parameters into the event map. item_id may be null, and the session id is sent
     * through its value property.
     */
    private fun UploadPostParameters.toParams() =
        hashMapOf(
            "item_id" to itemId,
            "request_duration" to requestDuration,
            "upload_session_id" to uploadSessionId.value
        )

    override fun trackImagesSelected(images: List<MediaItem2>?) {
        // Splits the picked items by isVideo. For example, 3 photos and 1 video give "3" and "1".
        // A null list gives the text "null" for both counts.
        val parameters = hashMapOf<String, Any>("image_upload_type" to "library",
            "number_of_images" to images?.count { !it.isVideo }.toString(),
            "number_of_videos" to images?.count { it.isVideo }.toString())
        UserInteractionEvent(UploadScreen.NextMediaPickerScreen,
            Button, Selected, parameters)
            .log(analytics)
    }

    override fun trackCategorySelected(category: String?) {
        if (category != null) {
            // Logged through the event's default logger
            UserInteractionEvent(
                UploadScreen.NextCategoriesScreen,
                Button, Selected,
                hashMapOf("category" to category)
            ).log()
        } else {
            // A null category is logged on the skip screen with no parameters, instead of as a
            // selection.
            UserInteractionEvent(
                UploadScreen.SkipCategoriesScreen,
                Button, Selected
            ).log(analytics)
        }
    }

    override fun trackUploadPost(uploadPostParameters: UploadPostParameters) {
        UserJourneyEvent(
            "uploaderv3",
            "backend_gateway_API",
            JourneyResult.Timeout,
            uploadPostParameters.toParams()
        ).log(analytics)
    }

    override fun trackSectionsFilled(optionalSections: List<DaldevoSection>, mandatorySections: List<DaldevoSection>) {
        // total_fields counts the fields of the optional sections. completed_fields counts the
        // mandatory fields with a non-empty value, so mandatory values "" and "x" give "1".
        val totalFields = optionalSections.flatMap { it.fields }
        val mandatoryFields = mandatorySections.flatMap { it.fields }
        val completedFields = mandatoryFields.filter { it.value.isNotEmpty() }
        val parameters = hashMapOf<String, Any>("total_fields" to totalFields.size.toString(),
            "completed_fields" to completedFields.size.toString(),)
        UserInteractionEvent(UploadScreen.NextDaldeVoOptionalScreen,
            Button, Selected, parameters)
            .log(analytics)
    }

    override fun trackUploadPostAttempt(uploadPostParameters: UploadPostParameters) {
        // Sends the same journey data as trackUploadPost, but copy clears itemId, so item_id is
        // always null here. The caller's object stays unchanged.
        UserJourneyEvent(
            "uploaderv3",
            "backend_gateway_API",
            JourneyResult.Failure,
            uploadPostParameters.copy(itemId = null).toParams(),
        ).log(analytics)
    }
}
