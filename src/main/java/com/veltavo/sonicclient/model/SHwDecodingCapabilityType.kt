/*
 * The three hardware decoding capability values: H264, H265 and VP9.
 */
package com.veltavo.sonicclient.model

enum class SHwDecodingCapabilityType {
    H264,
    H265,
    VP9
}
