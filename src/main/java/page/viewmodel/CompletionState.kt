/*
 * Serializable result of a completion: cancelled, completed, or a client error that carries its
 * type string.
 */
package page.viewmodel

import java.io.Serializable

sealed class CompletionState : Serializable {
    object Cancelled : CompletionState()
    object Completed : CompletionState()
    data class CompletionClientError(val errorType: String) : CompletionState()
}
