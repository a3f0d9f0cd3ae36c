/*
 * Keeps one Adobe token in memory only; each setValue replaces it and logs a fixed message, never
 * the token.
 */
package app.clientconfig

import app.sonic.log.StringStore
import logging.Logger

class AdobeTokenHandler : StringStore {

    private var adobeToken: String? = null

    override fun getValue(): String? = adobeToken

    override fun setValue(token: String) {
        Logger.logInfo("New adobe token set in Sonic client")
        adobeToken = token
    }
}
