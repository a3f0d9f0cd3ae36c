package com.veltavo.sonicclient.model

/**
 * A video playback answer paired with the video it was requested for. playback carries the
 * request's error in its exception when the playback call failed.
 */
data class SVideoPlaybackResponseV3(
    val playback: SVideoPlaybackV3?,
    val video: SVideo?
)
