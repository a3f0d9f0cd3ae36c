/*
 * Declares one no-argument callback, onComplete, with no return value.
 */
package ui.callbacks2

interface CompletionCallbacks {
    fun onComplete()
}
