/*
 * Pairs a content rating code with a system string, mapped as a JSON:API contentRating resource.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRating")
data class SContentRating(var code: String? = null, var system: String? = null) : SBaseObject()
