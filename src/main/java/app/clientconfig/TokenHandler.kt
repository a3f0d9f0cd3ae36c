package app.clientconfig

import app.sonic.log.StringSetting
import logging.Logger

class TokenHandler : StringSetting {

    /**
     * Memory only; null until set runs, and set may clear it.
     */
    private var token: String? = null

    override fun get(): String? = token

    override fun set(s: String?) {
        Logger.log("New token set in Sonic client")
        token = s
    }
}
