package ui

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models and model groups inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val list = R.layout.list
    const val view_holder_header = R.layout.view_holder_header
    const val view_holder_footer = R.layout.view_holder_footer
    const val SUBSCRIPTION_GROUP = R.layout.subscription_group
    const val view_holder_duration_selection = R.layout.view_holder_duration_selection
    const val view_holder_legal = R.layout.view_holder_legal
    const val listScreen = R.layout.list_screen
    const val dalnoLorPage = R.layout.dalno_lor_page
    const val actionCard = R.layout.action_card
    const val raceActions = R.layout.view_hero_standalone
    const val view_hero_standalone = R.layout.view_hero_standalone
    const val screen = R.layout.screen
    const val cardOverlayLayout = R.layout.card_overlay_layout
    const val IMAGE_GALLERY_MODEL = R.layout.image_gallery_model
    const val MEDIA_MODEL = R.layout.media_model
    const val VIDEO_MODEL = R.layout.video_model
    const val fragment_list = R.layout.fragment_list
}
