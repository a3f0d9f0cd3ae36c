package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Represents Channel Playback Information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channelPlaybackInfo")
class SChannelPlayback : SPlayback() {}
