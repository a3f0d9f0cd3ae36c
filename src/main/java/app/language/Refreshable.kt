/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.language

interface Refreshable {
    fun refresh()
}
