/*
 * Listener that is handed a message string to show, and told to hide it.
 */
package ui.callbacks2

interface MessageCallbacks {
    fun showMessage(message: String)
    fun hideMessage()
}
