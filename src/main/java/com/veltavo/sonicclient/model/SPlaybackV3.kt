/*
 * Abstract playback base whose streaming is a list of stream entries, with an untyped ssaiInfo and
 * no markers.
 */
package com.veltavo.sonicclient.model

import app.network.rxerrors.ApiError

abstract class SPlaybackV3 : SBaseObject() {
    var streaming: List<SStreamInfo>? = null
    var ssaiInfo: Any? = null
    var reportProgressInterval: Long = 0
    var exception: ApiError? = null
    var userInfo: SPlaybackUserInfo? = null
}
