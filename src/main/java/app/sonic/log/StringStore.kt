/*
 * Reads and writes one stored string value; a read may return null.
 */
package app.sonic.log

interface StringStore {
    fun setValue(string: String)

    fun getValue(): String?
}
