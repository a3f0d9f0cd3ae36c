/*
 * Groups a card's price values as display strings, each defaulting to empty.
 */
package app.subscription.model

data class Price(
    val displayPrice: String = "",
    val renewalPrice: String = "",
    val percentageDifference: String = "",
    val sixMonthsPrice: String = "",
    val alternativePrice: String = ""
)
