package playback

/**
 * The player's playback analytics, active while the player view is started
 * (DiscoveryPlayerViewPresenter activates it on ON_START and deactivates it on ON_STOP).
 */
interface PlaybackAnalytics {
    fun activate()
    fun deactivate()
}
