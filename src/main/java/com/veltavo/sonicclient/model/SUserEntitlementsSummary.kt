/*
 * Summarizes a user's acquired-capability state from a "userEntitlementsSummary" resource. Missing
 * flags read as false, and a missing adStrategies reads as an empty list rather than null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("userEntitlementsSummary")
@JsonIgnoreProperties(ignoreUnknown = true)
class SUserEntitlementsSummary : SBaseObject() {
    var hasActiveAcquiredCapabilities: Boolean = false
    var hasExpiredAcquiredCapabilities: Boolean = false
    var adStrategies: List<String> = listOf()
}
