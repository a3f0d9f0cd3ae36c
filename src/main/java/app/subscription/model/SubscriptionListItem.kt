package app.subscription.model

/**
 * One row of the subscription cards list: a header, a sub-header, or the carousel of purchasable
 * card packages.
 */
sealed class SubscriptionListItem {
    data class Header(val title: String) : SubscriptionListItem()
    data class SubHeader(val title: String) : SubscriptionListItem()
    data class Carousel(val cards: List<SubscriptionCardsPackage>) : SubscriptionListItem()
}
