/*
 * Builds the parameter map of a completed subscription. successfulSubscriptionEvent creates an
 * empty collector, runs the caller's block of setters on it and returns the collector's own map.
 */
package app.analytics

/**
 * Collects the parameters of a completed subscription.
 */
class SuccessfulSubscriptionEvent {
    /**
     * A key appears only if its setter ran, and calling a setter again replaces the earlier value.
     * Every value is stored as a String, although the map is typed Any.
     */
    val params = HashMap<String, Any>()

    fun setScreenOrigin(value: String) { params["screen_origin"] = value }
    fun setType(value: String) { params["type"] = value }
    fun setSku(value: String) { params["sku"] = value }
    fun setTitle(value: String) { params["title"] = value }
    fun setPriceMicros(value: String) { params["price_micros"] = value }
    fun setPrice(value: String) { params["price"] = value }
    fun setCurrency(value: String) { params["currency"] = value }
    fun setQuantity(value: String) { params["quantity"] = value }
    fun setProductName(value: String) { params["product_name"] = value }
    fun setIntroductoryPriceMicros(value: String) { params["introductory_price_micros"] = value }
    fun setCampaign(value: String) { params["campaign"] = value }
    fun setReferrer(value: String) { params["referrer"] = value }
}

fun successfulSubscriptionEvent(build: SuccessfulSubscriptionEvent.() -> Unit): HashMap<String, Any> =
    SuccessfulSubscriptionEvent().apply(build).params
