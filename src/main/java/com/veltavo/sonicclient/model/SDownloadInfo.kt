/*
 * Maps a videoDownloadInfo resource covering offline-download terms: day limits, per-bitrate track
 * sizes, DRM or clearkey protection and streaming URLs. The nested plain classes mirror the JSON
 * nesting and each one ignores unknown fields. Every nested object is nullable, so a response
 * without a block leaves that field null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("videoDownloadInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
class SDownloadInfo : SBaseObject() {
  /**
   * This reads zero both when the field is missing and when it is sent as zero, so the two cases
   * cannot be told apart.
   */
  var daysOnDevice: Int = 0
  var daysPlayback: Int = 0
  var downloads: List<DownloadTrack>? = null
  var protection: Protection? = null
  var streaming: Streaming? = null

  @JsonIgnoreProperties(ignoreUnknown = true)
  class DownloadTrack {
    var bitrate: Int = 0
    var sizeMb: Double = 0.0
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class Protection {
    var clearkeyEnabled: Boolean = false
    var drmDeviceId: String? = null
    var drmEnabled: Boolean = false
    var drmToken: String? = null
    var schemes: Scheme? = null
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class Scheme {
    var clearkey: SchemeItem? = null
    var widevine: SchemeItem? = null
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class SchemeItem { var licenseUrl: String? = null }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class StreamingItem { var url: String? = null }

  @JsonIgnoreProperties(ignoreUnknown = true)
  class Streaming {
    var dash: StreamingItem? = null
    var hls: StreamingItem? = null
  }
}
