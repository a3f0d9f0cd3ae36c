/*
 * The three dynamic-range capability values: SDR, HDR10 and DOLBY_VISION.
 */
package com.veltavo.sonicclient.model

enum class SHdrCapabilityType {
    SDR,
    HDR10,
    DOLBY_VISION
}
