package com.veltavo.sonicclient.model

/**
 * A channel playback answer paired with the channel it was requested for. playback carries the
 * request's error in its exception when the playback call failed.
 */
data class SChannelPlaybackResponseV3(
    val playback: SChannelPlaybackV3?,
    val channel: SChannel?
)
