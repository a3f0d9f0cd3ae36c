/*
 * Maps the uploader screens' names to layout resource ids, one const each, for the models that
 * inflate them. Several names differ from the resource file they point at, so trace a layout by
 * the R.layout name on the right.
 */
package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val daldevoOptionalInfo = R.layout.view_holder_daldevo_optional_info
    const val media_preview = R.layout.view_holder_media_preview
    const val separatorItem = R.layout.view_holder_separator_view
    const val mentionSuggestionsDialog = R.layout.mention_suggestions_dialog
    /**
     * buttonCard inflates the uploader header indicator compound layout.
     */
    const val buttonCard = R.layout.compound_uploader_header_indicator
    /**
     * uploaderView and uploaderDescription point at fragment layouts, not view holder rows.
     */
    const val uploaderView = R.layout.fragment_category_picker
    const val categoryItem = R.layout.view_holder_category_item
    const val subcategoryItem = R.layout.view_holder_subcategory_item
    const val library_media_item = R.layout.view_holder_library_media_item
    const val library_folder_item = R.layout.view_holder_library_folder_item
    const val carouselMedia = R.layout.view_holder_carousel_media
    const val uploadTitle = R.layout.view_holder_upload_title
    const val uploadDescription = R.layout.view_holder_upload_description
    const val uploaderDescription = R.layout.fragment_uploader_description
    const val daldevoHeader = R.layout.view_holder_daldevo_header
    const val daldevoOptionalFooter = R.layout.view_holder_daldevo_optional_footer
    const val descriptionInfoItem = R.layout.view_holder_daldevo_description_info
    const val titleText = R.layout.title_text
    const val textInput = R.layout.text_input
}
