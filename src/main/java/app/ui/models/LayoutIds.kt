/*
 * Gives layout resource ids constant names that an inflater or model can take as an Int; the build
 * fails here if a layout file is renamed or removed.
 */
package app.ui.models

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models and model groups inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    /**
     * The Kotlin name need not match the file: checkBoxItem inflates content_filter_item, and
     * errorMessage, postStatus and competitionSubmitAnswer likewise drop the view_holder_ prefix
     * of their files.
     */
    const val checkBoxItem = R.layout.content_filter_item
    const val competitionModelGroup = R.layout.competition_model_group
    const val view_holder_follower = R.layout.view_holder_follower
    const val view_holder_hashtag = R.layout.view_holder_hashtag
    const val errorMessage = R.layout.view_holder_error_message
    const val feedRefresh = R.layout.feed_refresh
    const val postStatus = R.layout.view_holder_post_status
    const val votes = R.layout.votes
    const val view_holder_title = R.layout.view_holder_title
    const val card_text = R.layout.card_text
    /**
     * epoxy_screen and listScreen are different layout files, and picking the wrong one still
     * compiles because both are plain Ints.
     */
    const val epoxy_screen = R.layout.epoxy_screen
    const val listScreen = R.layout.list_screen
    const val suggestedProfilesCarousel = R.layout.suggested_profiles_carousel
    const val uploadSelection = R.layout.upload_selection
    const val view_holder_poll = R.layout.view_holder_poll
    const val view_holder_poll_title = R.layout.view_holder_poll_title
    const val view_holder_quiz_answer_detail = R.layout.view_holder_quiz_answer_detail
    const val competitionSubmitAnswer = R.layout.view_holder_competition_submit_answer
    const val view_holder_competition = R.layout.view_holder_competition
    const val image_button_row = R.layout.image_button_row
    const val photo_page = R.layout.photo_page
    const val content_profile_counter_label = R.layout.content_profile_counter_label
    const val content_profile_section = R.layout.content_profile_section
}
