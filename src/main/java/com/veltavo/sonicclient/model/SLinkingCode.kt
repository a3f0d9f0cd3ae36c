/*
 * A JSON:API "linkingCode" resource that pairs a code string with a target URL; both are nullable
 * and unknown fields are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as RootName

/**
 * The linkingCode parameters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("linkingCode")
class SLinkingCode : SBaseObject() {

    var linkingCode: String? = null

    var targetUrl: String? = null
}
