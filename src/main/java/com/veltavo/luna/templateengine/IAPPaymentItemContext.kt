/*
 * Pairs a product's price plans with the error from a failed payment; from copies only pricePlans
 * from the product.
 */
package com.veltavo.luna.templateengine

import account.PricePlan
import account.Product

data class IAPPaymentItemContext(
    val pricePlans: List<PricePlan>,
    val error:Throwable
) {
    companion object {
        fun from(product: Product,error: Throwable) = with(product) {
            IAPPaymentItemContext(pricePlans,error)
        }
    }
}
