package app.res

import language2.Language

/**
 * Settings that are used within the LunaSdk.
 * [debugEnabled] defaults to false,
 * [logLevel] holds the logging level and defaults to [Language.NONE]
 */
object LunaSettings {
    var debugEnabled: Boolean = false
    /**
     * The setter is private, so code outside this object can only read the level.
     */
    var logLevel: Language = Language.NONE
        private set
}
