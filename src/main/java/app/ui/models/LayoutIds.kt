package app.ui.models

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models and model groups inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val checkBoxItem = R.layout.content_filter_item
    const val competitionModelGroup = R.layout.competition_model_group
    const val view_holder_follower = R.layout.view_holder_follower
    const val view_holder_hashtag = R.layout.view_holder_hashtag
}
