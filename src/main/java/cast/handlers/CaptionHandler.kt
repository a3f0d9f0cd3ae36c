package cast.handlers

/**
 * The caption role of the cast handlers; CastCaptionHandler fills it and CastHandlerComposite
 * forwards it.
 */
interface CaptionHandler
