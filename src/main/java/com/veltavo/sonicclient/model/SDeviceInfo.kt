/*
 * Collects device identity, DRM and ad-blocker flags, display sizes and capability lists in a
 * plain Jackson bean that toJsonString turns into a string. It carries no JSON:API type
 * annotation.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SDeviceInfo {
  var deviceId: String = ""
  var adBlocker: Boolean = false
  var drmSupported: Boolean = false
  var hdrCapabilities: List<SHdrCapabilityType>? = null
  var hwDecodingCapabilities: List<SHwDecodingCapabilityType>? = null
  var player: SSize? = null
  var screen: SSize? = null
  var soundCapabilities: List<SSoundCapabilityType>? = null
}
