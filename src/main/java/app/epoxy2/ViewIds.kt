/*
 * Collects navigation action, destination and view ids from R.id under shorter names for the
 * uploader and crop screens. Each is only the R.id value; it resolves to a view or an action only
 * within the layout or navigation graph that declares it.
 */
package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Ids of the uploader's navigation actions (picker, image, post fields, category, cropper, the
 * alternative and main actions, create) of the upload form's title and description inputs, and of the
 * crop screen's views.
 */
object ViewIds {
    /**
     * These ten are plain val rather than const, so Java reads them through ViewIds.INSTANCE
     * getters and they cannot serve as annotation arguments or Java switch labels; the ids from
     * cropToolbar on are const.
     */
    val actionOpenPicker = R.id.action_open_picker
    val actionPickImage = R.id.action_pick_image
    val actionDaldevoFields = R.id.action_daldevo_fields
    val actionPickCategory = R.id.action_pick_category
    val actionShowCropperImage = R.id.action_show_cropper_image
    val actionAlt = R.id.action_alt
    val actionMain = R.id.action_main
    val createDestination = R.id.create_destination
    val titleInput = R.id.title_input
    val descriptionInput = R.id.description_input
    const val cropToolbar = R.id.crop_toolbar
    const val cropImageView = R.id.crop_image_view
    const val cropBottomAppBar = R.id.crop_bottom_app_bar
    const val cropAddButton = R.id.crop_add_button
    const val cardImage = R.id.cardImage
    const val cardContent = R.id.cardContent
    const val containerHeaderIndicator = R.id.containerHeaderIndicator
    const val containerRecyclerView = R.id.containerRecyclerView
    const val endGuideline = R.id.endGuideline
    const val startGuideline = R.id.startGuideline
    const val contentStartGuideline = R.id.contentStartGuideline
    const val contentEndGuideline = R.id.contentEndGuideline
    const val rowArrow = R.id.rowArrow
    const val listRecyclerView = R.id.listRecyclerView
    const val listHeaderIndicator = R.id.listHeaderIndicator
    const val footerRecyclerView = R.id.footerRecyclerView
    const val footerHeaderIndicator = R.id.footerHeaderIndicator
    const val headerRecyclerView = R.id.headerRecyclerView
    const val headerIndicator = R.id.headerIndicator
    /**
     * title and textInput here are view ids, while LayoutIds.textInput in the same package is a
     * layout id; the names alone don't tell the two kinds apart.
     */
    const val title = R.id.title
    const val textInput = R.id.textInput
    const val textInputLayout = R.id.textInputLayout
}
