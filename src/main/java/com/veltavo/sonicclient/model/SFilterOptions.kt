/*
 * One filter option, read from a JSON:API "options" resource; every field is nullable and stays
 * null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as RootName

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("options")
class SFilterOptions {
    var id: String? = null
    var l10nkey: String? = null
    var value: String? = null
    var parameter: String? = null
    var count: Int? = null
}
