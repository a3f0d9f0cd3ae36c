/*
 * Reads and writes one string setting; a read may return null.
 */
package app.sonic.log

interface StringSetting {
    fun setSetting(string: String)

    fun getSetting(): String?
}
