/*
 * Holds one subscription package's plan, SKU, button and loading state and card; every field has a
 * default.
 */
package app.subscription.model

data class SubscriptionPackage(
    val pricePlanId: String = "",
    var sonicPackageAlias: String = "",
    var sonicPackageName: String = "",
    val sku: String = "",
    val skuType: String = "",
    val buttonEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val subscriptionCard: SubscriptionCard = SubscriptionCard()
)
