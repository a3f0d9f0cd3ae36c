/*
 * Viewing state parsed from JSON, ignoring unknown fields; any field absent from the JSON keeps
 * false, 0 or null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class SViewingHistory {
    var isViewed: Boolean = false
    var isCompleted: Boolean = false
    var position: Int = 0
    var lastStartedTimestamp: Date? = null
}
