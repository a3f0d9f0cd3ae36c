package app.state5

/**
 * Favourite status of an item; HeroStandaloneState defaults to Removed rather than Unknown.
 */
sealed class FavouriteState {
    object Added : FavouriteState()
    object Removed : FavouriteState()
    object Unknown: FavouriteState()
}
