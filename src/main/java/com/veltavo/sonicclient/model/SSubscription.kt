/*
 * Maps a JSON:API subscription resource: product, payment method and price plan come from
 * relationships, while dates, pause details and status are attributes. Each date is a
 * java.util.Date and stays null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("subscription")
class SSubscription: SBaseObject() {

    @Relationship("product")
    var product: SProduct? = null

    var startDate: Date? = null

    var endDate: Date? = null

    var cancelationDate: Date? = null

    var nextRetryDate: Date? = null

    var nextRenewalDate: Date? = null

    var pauseCode: String? = null

    var pauseReason: String? = null

    var status: String? = null

    @Relationship("paymentMethod")
    var paymentMethod: SPaymentMethod? = null

    @Relationship("pricePlan")
    var pricePlan: SPricePlan? = null
}
