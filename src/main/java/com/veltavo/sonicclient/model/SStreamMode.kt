/*
 * The three stream modes a playback can take: VOD, LIVE and START_OVER.
 */
package com.veltavo.sonicclient.model

enum class SStreamMode {
    VOD,
    LIVE,
    START_OVER
}
