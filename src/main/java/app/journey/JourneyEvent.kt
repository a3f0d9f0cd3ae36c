/*
 * Closed set of journey flow events; data-free ones are singletons, while others carry a default
 * flag, an image URL and name, or a page position.
 */
package app.journey

// Journey related events
sealed class JourneyEvent {
    object Start : JourneyEvent()
    object Finished : JourneyEvent()
    class JourneyStarted(val isDefaultJourney: Boolean) : JourneyEvent()
    object Cancelled : JourneyEvent()
    class ImageLoad(val url: String, val imageName: String) : JourneyEvent()
    class PageSelected(val position: Int) : JourneyEvent()
    object Skipped : JourneyEvent()
    object Completed : JourneyEvent()
}
