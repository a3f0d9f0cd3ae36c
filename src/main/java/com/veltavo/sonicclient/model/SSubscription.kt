package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("subscription")
class SSubscription: SBaseObject() {

    @d_2("product")
    var product: SProduct? = null

    /**
     * Every date here is nullable, so callers must handle any being absent.
     */
    var startDate: Date? = null

    var endDate: Date? = null

    var cancelationDate: Date? = null

    var nextRetryDate: Date? = null

    var nextRenewalDate: Date? = null

    var pauseCode: String? = null

    var pauseReason: String? = null

    /**
     * Status is a plain string, so unexpected values deserialize without error.
     */
    var status: String? = null

    @d_2("paymentMethod")
    var paymentMethod: SPaymentMethod? = null

    @d_2("pricePlan")
    var pricePlan: SPricePlan? = null
}
