/*
 * Keyed storage for strings and booleans, with removal of one key or of everything.
 */
package app.preferences

interface KeyValueStore {
    fun putString(key: String, value: String?)
    fun getString(key: String, default: String?): String?
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, default: Boolean): Boolean
    fun remove(key: String)
    fun clear()
}
