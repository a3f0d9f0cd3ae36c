/*
 * Gathers layout resource ids under one object. Each entry is a const val, so Kotlin callers get
 * the value inlined at compile time and Java callers read it as a static final field.
 */
package layouts

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    /**
     * The first seven names are camelCase and the rest match the resource's own snake_case name.
     * Either way, each value is exactly the R.layout id it is set to.
     */
    const val answerList = R.layout.answer_list
    const val bikeSpecItem = R.layout.bike_spec_item
    const val bikeSpecSectionTitle = R.layout.bike_spec_section_title
    const val daldeVo = R.layout.dalde_vo
    const val fragmentDaldevoMandatory = R.layout.fragment_daldevo_mandatory
    const val fragmentDaldevoOptional = R.layout.fragment_daldevo_optional
    const val reactionBar = R.layout.reaction_bar
    /**
     * Renaming one of these constants changes every caller that refers to it. The layout resource
     * it points to is untouched.
     */
    const val compound_header_images = R.layout.compound_header_images
    const val compound_uploader_header_indicator = R.layout.compound_uploader_header_indicator
    const val fragment_category_picker = R.layout.fragment_category_picker
    const val image_preview = R.layout.image_preview
    const val media_preview_fragment = R.layout.media_preview_fragment
    const val view_holder_daldevo_description_info = R.layout.view_holder_daldevo_description_info
    const val view_holder_daldevo_header = R.layout.view_holder_daldevo_header
    const val view_holder_daldevo_optional_footer = R.layout.view_holder_daldevo_optional_footer
    const val view_holder_daldevo_optional_info = R.layout.view_holder_daldevo_optional_info
    const val view_holder_carousel_media = R.layout.view_holder_carousel_media
    const val view_holder_category_item = R.layout.view_holder_category_item
    const val view_holder_field_group = R.layout.view_holder_field_group
    const val view_holder_library_folder_item = R.layout.view_holder_library_folder_item
    const val view_holder_library_media_item = R.layout.view_holder_library_media_item
    const val view_holder_media_preview = R.layout.view_holder_media_preview
    const val view_holder_separator_view = R.layout.view_holder_separator_view
    const val view_holder_subcategory_item = R.layout.view_holder_subcategory_item
}
