/*
 * Holds one auth token for the Sonic client through StringSetting; setSetting overwrites it and
 * logs a fixed message, not the token itself.
 */
package app.clientconfig

import app.sonic.log.StringSetting
import logging.Logger

class TokenHandler : StringSetting {

    /**
     * Memory only; null until setSetting first runs.
     */
    private var token: String? = null

    override fun getSetting(): String? = token

    override fun setSetting(s: String) {
        Logger.logInfo("New token set in Sonic client")
        token = s
    }
}
