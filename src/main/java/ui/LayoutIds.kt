/*
 * Layout resource ids under the names the models, groups and screens use. Several names share one
 * layout, and some names differ from the resource they point at, so the right-hand side is what
 * decides which layout is inflated.
 */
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
    /**
     * listScreen and subscription_fragment below are the same id, since both read
     * R.layout.subscription_fragment; code that compares ids sees no difference between them.
     */
    const val listScreen = R.layout.subscription_fragment
    const val dalnoLorPage = R.layout.dalno_lor_page
    const val actionCard = R.layout.action_card
    /**
     * raceActions and view_hero_standalone give the same int; pointing one of them at another
     * layout means editing only its own line.
     */
    const val raceActions = R.layout.view_hero_standalone
    const val view_hero_standalone = R.layout.view_hero_standalone
    const val screen = R.layout.screen
    const val cardOverlayLayout = R.layout.card_overlay_layout
    /**
     * IMAGE_GALLERY_MODEL, MEDIA_MODEL and VIDEO_MODEL keep upper-case names over lower-case
     * resource names; Java callers see them as static fields under these names.
     */
    const val IMAGE_GALLERY_MODEL = R.layout.image_gallery_model
    const val MEDIA_MODEL = R.layout.media_model
    const val VIDEO_MODEL = R.layout.video_model
    const val fragment_list = R.layout.fragment_list
    const val list_item_hero_gallery = R.layout.list_item_hero_gallery
    const val race_info_fragment = R.layout.race_info_fragment
    /**
     * profileTabs reuses race_info_fragment and is the same id as the line above.
     */
    const val profileTabs = R.layout.race_info_fragment
    const val subscription_fragment = R.layout.subscription_fragment
    const val view_editorial_card = R.layout.view_editorial_card
    const val view_holder_active_subscription = R.layout.view_holder_active_subscription
    const val view_holder_bullet_point = R.layout.view_holder_bullet_point
    const val view_holder_button = R.layout.view_holder_button
    const val view_holder_continue_watching_rail_item = R.layout.view_holder_continue_watching_rail_item
    const val view_holder_empty_carousel = R.layout.view_holder_empty_carousel
    const val view_holder_gallery_race_item = R.layout.view_holder_gallery_race_item
    const val view_holder_gallery_race_placeholder = R.layout.view_holder_gallery_race_placeholder
    const val view_holder_message = R.layout.view_holder_message
    const val view_holder_pass_info_button = R.layout.view_holder_pass_info_button
    const val view_holder_price = R.layout.view_holder_price
    const val view_holder_purchase = R.layout.view_holder_purchase
    const val view_holder_restore_purchase = R.layout.view_holder_restore_purchase
    const val view_holder_subs_header = R.layout.view_holder_subs_header
    const val view_holder_subscription_card_header = R.layout.view_holder_subscription_card_header
    const val view_race_detail = R.layout.view_race_detail
    /**
     * watch_landing_fragment reads R.layout.tabs_layout rather than a resource of its own name,
     * just as watch_tabbed_content_fragment below reads compose_fragment.
     */
    const val watch_landing_fragment = R.layout.tabs_layout
    const val watch_race_bottom_sheet_fragment = R.layout.watch_race_bottom_sheet_fragment
    const val watch_race_container_of_subfeeds_fragment = R.layout.watch_race_container_of_subfeeds_fragment
    const val watch_race_feed_container_fragment = R.layout.watch_race_feed_container_fragment
    const val watch_tabbed_content_fragment = R.layout.compose_fragment
    const val videoContainerLayout = R.layout.video_container
}
