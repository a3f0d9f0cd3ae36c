/*
 * The three sound capability values: STEREO, DOLBY_DIGITAL and DOLBY_DIGITAL_PLUS.
 */
package com.veltavo.sonicclient.model

enum class SSoundCapabilityType {
    STEREO,
    DOLBY_DIGITAL,
    DOLBY_DIGITAL_PLUS
}
