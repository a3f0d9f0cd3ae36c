package app.subscription.model

import app.style.CardStyle

/**
 * All fields have defaults, including an empty bulletPoints list and default nested objects, so
 * SubscriptionCard() builds with no arguments.
 */
data class SubscriptionCard(
    val title: String = "",
    val subtitle: String = "",
    val priceFooter: String = "",
    val buttonText: String = "",
    val bulletPoints: List<SubscriptionPlanPoint> = emptyList(),
    val racePassInfoText: String = "",
    val skuWording: SkuWording = SkuWording(),
    val legalText: LegalText = LegalText(),
    val style: CardStyle = CardStyle(),
    val price: Price = Price(),
    val promoText: String = "",
    val badge: Badge? = null
)

/** The badge drawn on a card's option in the duration picker: a drawable resource. */
data class Badge(val resId: Int)
