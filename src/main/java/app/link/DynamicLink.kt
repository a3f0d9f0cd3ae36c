package app.link

/**
 * A shareable link into the app's content; url is the link itself.
 */
class DynamicLink(val url: String) {

    /**
     * The link that opens one race: what the race video source resolves from a video id.
     */
    class GoToRaceLink(private val url: String) {
        fun url(): String = url
    }
}
