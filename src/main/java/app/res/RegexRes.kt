package app.res

/**
 * String arrays: the page paths NavigationFeature joins into its modal and player regexes, and the
 * realms the Luna config screen offers.
 */
object RegexRes {
    val modal = R.array.luna_modal_pages
    val player = R.array.luna_player_pages
    val realmOptions = R.array.luna_realm_options
}
