package ads

import player.event.PluginEvent

/**
 * An event of the ad playback, published on the player session's ad-event stream. Overlay-related
 * events go to the ad overlay's state handling; the others drive which player is active.
 */
sealed class AdEvent(val isOverlayRelated: Boolean = false) : PluginEvent {

    /** An ad of the break at [position] started playing. */
    data class AdStarted(val position: AdInfo.AdBreak.Position) : AdEvent()

    /** The ad at [position] ended. */
    data class AdEnded(val position: AdInfo.AdBreak.Position) : AdEvent()

    /** An ad break begins; [adContent] describes what it shows. */
    data class AdBreakEvent(
        val adContent: AdContent?,
        val isInteractive: Boolean,
    ) : AdEvent(isOverlayRelated = true)

    /** The ad player took over from the video player. */
    class AdPlayerStartedEvent : AdEvent()

    /** The video player took over again after the ads. */
    class AdPlaybackResumedEvent(isOverlayRelated: Boolean = false) : AdEvent(isOverlayRelated)

    /** The viewer skipped the ad. */
    class AdSkipEvent : AdEvent(isOverlayRelated = true)

    /** The ad played to its end. */
    class AdCompletedEvent : AdEvent(isOverlayRelated = true)

    /** An ad creative (a pause ad) is to be shown. */
    class AdCreativeEvent(val creative: String, isOverlayRelated: Boolean = false) : AdEvent(isOverlayRelated)

    /** The viewer clicked the ad overlay. */
    class OverlayClickAdEvent : AdEvent()
}
