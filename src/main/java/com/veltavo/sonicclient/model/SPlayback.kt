/*
 * Carries playback info for a video: stream URLs per format, markers, protection, a progress
 * reporting interval, user and history details and an ApiError field.
 */
package com.veltavo.sonicclient.model

import app.network.rxerrors.ApiError
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("videoPlaybackInfo")
open class SPlayback : SBaseObject() {
    var streaming: SSTreaming? = null
    var markers: SMarkers? = null
    var protection: SProtection? = null
    /**
     * Zero when the interval is not supplied.
     */
    var reportProgressInterval: Long = 0
    var exception: ApiError? = null
    var userInfo: SPlaybackUserInfo? = null
    var viewingHistory: SViewingHistory? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SSTreaming {
        var dash: SStreamURl? = null
        var hls: SStreamURl? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SMarkers {
        var videoAboutToEndMs: Long = 0
            private set

        // Written under the name videoAboutToEnd, stored in videoAboutToEndMs
        var videoAboutToEnd: Long
            get() = videoAboutToEndMs
            set(value) {
                videoAboutToEndMs = value
            }
    }

    class SStreamURl {
        var url: String? = null
    }
}
