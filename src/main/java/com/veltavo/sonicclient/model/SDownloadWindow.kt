/*
 * Holds a nullable start and end Date for a download window, and either bound may be missing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class SDownloadWindow {
  var end: Date? = null
  var start: Date? = null
}
