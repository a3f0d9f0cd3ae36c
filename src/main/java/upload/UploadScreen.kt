package upload

import app.ui.events.NamedValue

/**
 * Screen identifiers for upload analytics. Each singleton passes its element string to NamedValue,
 * and the tracker hands these objects to interaction events.
 */
sealed class UploadScreen(element: String) : NamedValue(element) {
    object NextUploadScreen : UploadScreen("next_upload")
    object NextMediaPickerScreen : UploadScreen("next_media_picker")
    object NextFolderPickerScreen : UploadScreen("next_folder_picker")
    object NextEditScreen : UploadScreen("next_edit")
    /**
     * The tracker uses NextCategoriesScreen when a category is given and SkipCategoriesScreen when
     * the category is null.
     */
    object NextCategoriesScreen : UploadScreen("next_categories")
    object SkipCategoriesScreen : UploadScreen("skip_categories")
    /**
     * Within the shown code, UploadAnalyticsTracker sends only the optional one of these two, on
     * trackSectionsFilled.
     */
    object NextDaldeVoOptionalScreen : UploadScreen("next_bike_vault_optional")
    object NextDaldeVoMandatoryScreen : UploadScreen("next_bike_vault_mandatory")
    object ClearAllFieldsScreen : UploadScreen("clear_all_fields")
    object UploadSubmittedScreen : UploadScreen("upload_submitted")
    object BikeUploadScreen: UploadScreen("bike_upload")
    object CameraScreen: UploadScreen("camera")
    object EditUploadImageScreen : UploadScreen("edit_upload_image")
    object DescriptionScreen : UploadScreen("description")
}
