package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Relationship as JsonName
import com.github.jasminb.jsonapi.annotations.Id as PrimaryKey
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

/**
This class takes a user's payment info and the price plan that was purchased, used at purchase time for sending to SONIC:
"pricePlan": The price plan object that the user purchased.
"paymentInfo": The payment info of the purchase.
 */
@ResourceType("subscription")
data class SRegisterPurchase(
    val paymentInfo: SPaymentInfo,
    @field:JsonName("pricePlan") val pricePlan: SPricePlan
) {
    /**
     * Stays null until it is set. It sits outside the constructor, so data-class equals and
     * hashCode ignore it.
     */
    @PrimaryKey
    var id: Int? = null
}
