/*
 * Declares a cast CommandHandler holding PlaybackControls; its body declares no members.
 */
package cast.handlers

import app.cast.control.PlaybackControls

class CastCommandHandler(
    private val castCommandHandler: PlaybackControls
) : CommandHandler
