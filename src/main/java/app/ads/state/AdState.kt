package app.ads.state

/**
 * An ad's loading state, as the ads overlay reacts to it: controls show while it loads and hide
 * once it has loaded.
 */
sealed class AdState {
    object Loading : AdState()

    object Loaded : AdState()
}
