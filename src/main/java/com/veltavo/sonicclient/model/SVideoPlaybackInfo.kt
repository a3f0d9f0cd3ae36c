/*
 * Builds a playback request body from a video id and two JSON strings.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import api.ObjectMapperProvider

@JsonIgnoreProperties(ignoreUnknown = true)
class SVideoPlaybackInfo(
    var videoId: String,
    var deviceInfo: SDeviceInfo,
    var wisteriaProperties: Any? = null
) {
    companion object {
        @JvmStatic
        fun getInstance(videoId: String, deviceInfo: String, wisteriaProperties: String?): SVideoPlaybackInfo {
            val mapper = ObjectMapperProvider.createMapper()
            return SVideoPlaybackInfo(
                videoId,
                mapper.readValue(deviceInfo, SDeviceInfo::class.java),
                wisteriaProperties?.let { mapper.readValue(it, Any::class.java) }
            )
        }
    }
}
