package resources

/**
 * Dimension resources of the username screen and the edit-profile toolbar.
 */
object DimenIds {
    val subtitleTopPadding = R.dimen.username_subtitle_top_padding
    val subtitleTextSize = R.dimen.username_subtitle_text_size
    val hintTextSize = R.dimen.username_hint_text_size
    val spacing = R.dimen.username_spacing
    val toolbarTitleSize = R.dimen.edit_profile_toolbar_title_size
}
