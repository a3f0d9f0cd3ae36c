/*
 * Models what a card can trigger: nothing, opening a URL, or opening a YouTube id.
 */
package app.card

sealed class CardAction {
    object NoAction : CardAction()

    class OpenUrl(val url: String) : CardAction()

    class OpenYoutube(val youtubeId: String) : CardAction()
}
