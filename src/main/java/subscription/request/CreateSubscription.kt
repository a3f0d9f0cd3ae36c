/*
 * Holds the price plan id and purchase token used to create a subscription.
 */
package subscription.request

data class CreateSubscription(
    val pricePlanId: String,
    val purchaseToken: String
)
