/*
 * Holds the texts, style and price one subscription card displays, each defaulting to empty.
 */
package app.subscription.model

import app.style.CardStyle

/**
 * Only isPromotionOn and skuWording can change after construction.
 */
data class IndividualCard(
    val headerTitle: String = "",
    val title: String = "",
    val subtitle: String = "",
    val buttonText: String = "",
    val priceFooter: String = "",
    var isPromotionOn: Boolean = false,
    val cardSkuType: String = "",
    var skuWording: SkuWording = SkuWording(),
    val cardStyle: CardStyle = CardStyle(),
    val price: Price = Price()
)
