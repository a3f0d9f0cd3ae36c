/*
 * Builds a channel playback request from raw JSON strings. getInstance parses the device info into
 * SDeviceInfo and the optional properties into a generic value (maps, lists or scalars), then
 * passes both to the constructor.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import api.ObjectMapperProvider

/**
 * Model class for Channel Playback Information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SChannelPlaybackInfo(
    var channelId: String,
    var deviceInfo: SDeviceInfo,
    var wisteriaProperties: Any? = null,
    var requestedProvider: String? = null) {

    companion object {
        @JvmStatic
        fun getInstance(channelId: String,
                        deviceInfo: String,
                        wisteriaProperties: String?): SChannelPlaybackInfo {

            val jsonMapper = ObjectMapperProvider.createMapper()
            // Malformed deviceInfo JSON makes readValue throw, so no instance is built.
            val deviceInfoObject = jsonMapper.readValue(deviceInfo, SDeviceInfo::class.java)
            var wisteriaPropertiesObject: Any? = null
            // A null string leaves the field null, and requestedProvider always keeps its null
            // default here.
            wisteriaProperties?.let {
                wisteriaPropertiesObject = jsonMapper.readValue(it, Any::class.java)
            }

            return SChannelPlaybackInfo(channelId, deviceInfoObject, wisteriaPropertiesObject)
        }
    }

}
