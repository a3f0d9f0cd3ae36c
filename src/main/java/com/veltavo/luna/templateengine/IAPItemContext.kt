package com.veltavo.luna.templateengine

import account.PricePlan
import account.Product

/**
 * Value object that holds some specific [Product] context for in-app purchase page loads.
 */
data class IAPItemContext(
    val id: String?,
    val alias: String?,
    val name: String?,
    val pricePlans: List<PricePlan>?,
    val description: String?,
    val orderId:String?
) {
    companion object {
        fun from(product: Product) = with(product) {
            // Without an order id, orderId is set to an empty string rather than null.
            IAPItemContext(id, alias, name, pricePlans, description,"")
        }
        /**
         * orderId is passed through as given and may be null.
         */
        fun from(product: Product,orderId: String?) = with(product) {
            IAPItemContext(id, alias, name, pricePlans, description,orderId)
        }

    }
}
