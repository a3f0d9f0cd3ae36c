package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import jsonapi.Type

/**
 * Represents Channel Playback Information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channelPlaybackInfo")
open class SChannelPlaybackV3 : SPlaybackV3()
