/*
 * Maps a "config" resource whose consents sit under config.signUp.consents. Each level is nullable
 * and ignores unknown properties.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="config")
class SAuthConsentConfig : SBaseObject() {
    var config: SGlobalConfig? = null

    @JsonIgnoreProperties(ignoreUnknown=true)
    class SGlobalConfig {
        var signUp: SSignUpConfig? = null
    }

    @JsonIgnoreProperties(ignoreUnknown=true)
    class SSignUpConfig {
        var consents: ArrayList<SConsent>? = null
    }

    /**
     * One consent: an option key and two flags.
     */
    @JsonIgnoreProperties(ignoreUnknown=true)
    class SConsent {
        var optKey: String? = null
        /**
         * Both flags stay false when the JSON omits them.
         */
        var optIn: Boolean = false
        var preselected: Boolean = false
    }
}
