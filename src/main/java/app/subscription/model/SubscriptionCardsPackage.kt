/*
 * Links a price plan ID and a mutable product alias and name to one card.
 */
package app.subscription.model

data class SubscriptionCardsPackage(
    val pricePlanId: String = "",
    var sonicProductAlias: String = "",
    var sonicProductName: String = "",
    val card: IndividualCard = IndividualCard(),
)
