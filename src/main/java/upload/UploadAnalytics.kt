/*
 * Tracking calls for the upload flow. They cover picked media, a nullable category, filled form
 * sections, and the backend post and post attempt.
 */
package upload

import app.daldevo.form.DaldevoSection
import media.MediaItem2

interface UploadAnalytics {
    fun trackImagesSelected(images: List<MediaItem2>?)
    fun trackCategorySelected(category: String?)
    fun trackUploadPost(uploadPostParameters: UploadPostParameters)
    fun trackSectionsFilled(
        optionalSections: List<DaldevoSection>,
        mandatorySections: List<DaldevoSection>
    )
    fun trackUploadPostAttempt(uploadPostParameters: UploadPostParameters)
}
