/*
 * Holds a content descriptor's code and system strings, mapped as a JSON:API contentDescriptor
 * resource.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("contentDescriptor")
data class SContentDescriptor(var code: String? = null, var system: String? = null) : SBaseObject()
