/*
 * Three singleton purchase outcomes, each created with a private status string.
 */
package account

sealed class PurchaseResult private constructor(private val status: String) {
    object Confirmed : PurchaseResult("UserConfirmed")
    object Cancelled : PurchaseResult("UserCancelled")
    object WebFailure : PurchaseResult("WebError")

    companion object
}
