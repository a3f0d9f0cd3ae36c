package cast.handlers

/**
 * The audio-track role of the cast handlers; CastAudioHandler fills it and CastHandlerComposite
 * forwards it.
 */
interface AudioHandler
