/*
 * Holds the upload screen's state as an immutable value, so each change yields a new copy and
 * leaves the receiver untouched. createDefault and reset both land on the text category, and
 * applyCategoryData switches to another category. Both reset and applyCategoryData keep every
 * other property as it was.
 */
package app.dalledex

import app.category.UploadState
import ui2.HashtagsState
import ui2.MediaUi
import ui2.MentionsState
import ui2.UiMessage
import ui2.UploadCategory
import ui2.UploadCategoryUI
import ui2.UploadFields
import ui2.UploadStep

data class UploadUIState(
    val category: UploadCategory,
    val uploadPostHeader: String = "",
    val uploadFields: UploadFields = UploadFields(),
    val descriptionPlaceholder: String = "",
    val shareButtonEnabled: Boolean = false,
    val postErrors: UiMessage = UiMessage.EmptyMessage,
    val uploadDraftState: UploadStep = UploadStep.IdleStep,
    val mediaItems: List<MediaUi> = emptyList(),
    val mentions: MentionsState = MentionsState(),
    val hashtags: HashtagsState = HashtagsState(),
    val isUserBanned: Boolean = false,
    val uploadStatus: UploadState = UploadState.IdleState
) {
    companion object {
        fun createDefault() = UploadUIState(category = UploadCategory.TextCategory)
    }

    /**
     * Clears only category, header and placeholder, so entered fields, media, mentions, hashtags,
     * errors and upload status survive a reset.
     */
    fun reset() = this.copy(
        category = UploadCategory.TextCategory, uploadPostHeader = "", descriptionPlaceholder = ""
    )

    /**
     * The category comes from fromId on categoryId, while the header and placeholder come from the
     * category's title and description.
     */
    fun applyCategoryData(categoryData: UploadCategoryUI) = this.copy(
        category = UploadCategory.fromId(categoryData.categoryId),
        uploadPostHeader = categoryData.title,
        descriptionPlaceholder = categoryData.description
    )
}
