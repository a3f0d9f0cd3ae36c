/*
 * Merges the message show/hide and completion callbacks into one listener type, adding nothing.
 */
package ui.callbacks2

interface CombinedCallbacks : MessageCallbacks, CompletionCallbacks
