/*
 * Models a JSON:API resource of type "term" for the jsonapi-converter library. Plain fields such
 * as dates, flags and version come from the resource's attributes. Body, consent, kind and options
 * are filled from its relationships. Unknown attributes are ignored, so extra server fields do not
 * fail parsing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date
import com.github.jasminb.jsonapi.annotations.Relationship as SonicField
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("term")
@JsonIgnoreProperties(ignoreUnknown = true)
class STerm : SBaseObject() {
    var activeFrom: Date? = null
    var autoConsent: Boolean = false
    @SonicField("body")
    var body: List<SBodyRichText>? = null
    @SonicField("consent")
    var consent: SConsent? = null
    @SonicField("kind")
    var kind: STermKind? = null
    var mandatory: Boolean = false
    @SonicField("options")
    var options: List<SOption>? = null
    var publishDate: Date? = null
    var version: String? = null

    @SonicType("termKind")
    @JsonIgnoreProperties(ignoreUnknown = true)
    class STermKind : SBaseObject() {
        /**
         * Setters are private, so Kotlin code outside this class can read alias and name but
         * cannot assign them.
         */
        var alias: String? = null
            private set
        var name: String? = null
            private set
    }

    @SonicType("termOption")
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SOption : SBaseObject() {
        var alias: String? = null
        var text: String? = null
    }
}
