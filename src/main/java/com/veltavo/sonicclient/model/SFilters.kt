/*
 * A JSON:API "filters" resource holding its options and the ids of the options that start
 * selected.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as RootName

@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("filters")
class SFilters {
    var id: String? = null
    var l10nkey: String? = null
    var initiallySelectedOptionIds: List<String>? = null
    /**
     * Defaults to false, but stays nullable, so an explicit JSON null still sets it to null.
     */
    var multiSelect : Boolean? = false
    var options: List<SFilterOptions>? = null
}
