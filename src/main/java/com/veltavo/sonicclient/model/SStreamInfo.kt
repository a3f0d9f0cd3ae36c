/*
 * Describes one stream: type, URL, mode, provider, CDN and protection, with fallback false unless
 * the payload sets it.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SStreamInfo {
    var type: String? = null
    var url: String? = null
    var streamMode: SStreamMode? = null
    var provider: String? = null
    var cdn: String? = null
    var protection: SProtection? = null
    var fallback: Boolean = false
}
