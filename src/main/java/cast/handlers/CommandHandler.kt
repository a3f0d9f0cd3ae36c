package cast.handlers

/**
 * The playback-command role of the cast handlers; CastCommandHandler fills it and
 * CastHandlerComposite forwards it.
 */
interface CommandHandler
