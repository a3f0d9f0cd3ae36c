package app.epoxy

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models and model groups inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val UPDATE_INFO_GROUP = R.layout.update_info_group
    const val ROUTE_GROUP = R.layout.route_group
    const val HIGHLIGHT_RACE_GROUP = R.layout.highlight_race_group
    const val ITEM_RICH_TEXT = R.layout.item_rich_text
    const val view_holder_empty = R.layout.view_holder_empty
    const val view_holder_watch_feed_error = R.layout.view_holder_watch_feed_error
    const val view_holder_watch_feed_subscribe_cta = R.layout.view_holder_watch_feed_subscribe_cta
    const val view_holder_highlight_component = R.layout.view_holder_highlight_component
    const val view_holder_race_update = R.layout.view_holder_race_update
    const val view_web_card = R.layout.view_web_card
}
