package app.player

/**
 * Each state only fixes defaults for three private flags, so callers tell states apart by type.
 */
sealed class PlayerOverlayState {
    class PlayerVisibleState(
        private val showNotLaunchedMessage: Boolean = false,
        private val playerVisible: Boolean = true,
        private val callToActionVisible: Boolean = false
    ) : PlayerOverlayState()
    class LiveState(
        private val showNotLaunchedMessage: Boolean = false,
        private val playerVisible: Boolean = false,
        private val callToActionVisible: Boolean = true
    ) : PlayerOverlayState()
    class NotLaunchedState(
        private val showNotLaunchedMessage: Boolean = true,
        private val playerVisible: Boolean = false,
        private val callToActionVisible: Boolean = false
    ) : PlayerOverlayState()

    /** The subscription states SubscriptionStateUseCase gives a piece of content. */
    class Subscribed : PlayerOverlayState()
    class NotSubscribed : PlayerOverlayState()
    class Unavailable : PlayerOverlayState()

    /** The playback states of a highlight clip that the highlight cards act on when clicked. */
    class Stopped : PlayerOverlayState()
    class Paused : PlayerOverlayState()
    class Playing : PlayerOverlayState()
}
