/*
 * Joins three handlers into one CastHandlerSet. Kotlin class delegation forwards each interface's
 * calls to the handler passed in for it.
 */
package cast.handlers

import cast.CastManager

class CastHandlerComposite(
    private val interactor: CastManager,
    private val audioHandler: AudioHandler,
    private val captionHandler: CaptionHandler,
    private val commandHandler: CommandHandler
) : CastHandlerSet, AudioHandler by audioHandler, CaptionHandler by captionHandler,
    CommandHandler by commandHandler
