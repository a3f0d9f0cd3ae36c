package exceptions

/**
 * The Luna SDK could not be started, so no Luna page can be loaded.
 */
class LunaNotInitialisedException(message: String) : Exception(message)
