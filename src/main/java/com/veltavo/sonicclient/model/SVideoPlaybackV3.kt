/*
 * Maps the JSON:API resource of type videoPlaybackInfo, adding viewing history and a nested block
 * of timeline markers to the inherited playback fields, with unknown JSON properties ignored at
 * both levels.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("videoPlaybackInfo")
open class SVideoPlaybackV3 : SPlaybackV3() {

    var viewingHistory: SViewingHistory? = null

    var markers: SMarkers? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SMarkers {

        /**
         * Every marker position defaults to 0 when absent, so an explicit 0 cannot be told apart
         * from a missing value.
         */
        var videoAboutToEnd: Long = 0L

        var recapStart: Long = 0L

        var recapEnd: Long = 0L

        var introEnd: Long = 0L

        var introStart: Long = 0L

        var ads: List<Long>? = null
    }
}
