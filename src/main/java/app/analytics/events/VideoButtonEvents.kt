/*
 * Builds user interaction events for the film play buttons. Each event gets a fixed element name
 * and the type "button".
 */
package app.analytics.events

object VideoButtonEvents {



    /**
     * Element and type are assigned after the caller's block has run, so any values the block sets
     * for them are overwritten.
     */
    private fun createEvent(
        videoEvent: UserInteractionEvent.() -> Unit,
        element: String,
        type: String,
    ): UserInteractionEvent {
        return UserInteractionEvent(videoEvent).apply {
            this.element = element
            this.type = type
        }
    }

    fun createPlayVideoEvent(
        playVideoEvent: UserInteractionEvent.() -> Unit,
    ): UserInteractionEvent {
        return createEvent(playVideoEvent, "film_play_video_button", "button")
    }

    fun createPlayTrailerEvent(
        playVideoEvent: UserInteractionEvent.() -> Unit,
    ): UserInteractionEvent {
        return createEvent(playVideoEvent, "film_play_trailer_button", "button")
    }



}
