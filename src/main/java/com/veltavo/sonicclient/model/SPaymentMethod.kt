/*
 * Holds the payment type, provider and status strings of a JSON:API paymentMethod resource, each
 * null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("paymentMethod")
class SPaymentMethod : SBaseObject() {

    var paymentType: String? = null
    var provider: String? = null
    var status: String? = null
}
