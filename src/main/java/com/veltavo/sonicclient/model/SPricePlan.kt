/*
 * Holds one price plan resource read through jsonapi-converter under the type "pricePlan", with
 * Jackson dropping any attribute not declared here. Every field is nullable and starts null, so
 * callers must handle plans where the server left a value out.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as JsonName
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("pricePlan")
class SPricePlan : SBaseObject() {

    enum class UserFreeTrialStatus {
        NOT_USED,
        ALREADY_USED,
        NOT_AVAILABLE,
        UNKNOWN,
    }

    var currency: String? = null

    var currencyDecimalPoints: Int? = null

    /**
     * Read from the relationship named "body" rather than from the attributes, so the Kotlin name
     * description does not appear in the JSON.
     */
    @JsonName("body")
    var description: List<SBodyRichText>? = null

    var inAppStoreId: String? = null

    var period: Period? = null

    var postponedDays: Int? = null

    var price: Int? = null

    var provider: String? = null

    var userFreeTrialStatus: UserFreeTrialStatus? = null

    var requirePaymentMethod: Boolean? = null

    var label: String? = null
    var title: String? = null
    var secondaryTitle: String? = null


    enum class Period {
        WEEK,
        MONTH,
        YEAR,
        INFINITY
    }

    /**
     * Lists the plain attributes only; the description relationship is left out of the text.
     */
    override fun toString(): String =
        "PricePlan(" +
            "currency=$currency, " +
            "currencyDecimalPoints=$currencyDecimalPoints, " +
            "inAppStoreId=$inAppStoreId, " +
            "period=$period, " +
            "postponedDays=$postponedDays, " +
            "price=$price, " +
            "provider=$provider, " +
            "userFreeTrialStatus=$userFreeTrialStatus, " +
            "requirePaymentMethod=$requirePaymentMethod, " +
            "label=$label, " +
            "title=$title, " +
            "secondaryTitle=$secondaryTitle)"

}
