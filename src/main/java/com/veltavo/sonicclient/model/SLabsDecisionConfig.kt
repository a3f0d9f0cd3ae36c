package com.veltavo.sonicclient.model

import com.google.gson.JsonObject

/**
 * The single label flag configuration.
 *
 * @property minAppVersion the min app version with which this configuration is supposed to work.
 * @property maxAppVersion the max app version with which this configuration is supposed to work.
 * @property payload the flag object configuration itself
 */
data class SLabsDecisionConfig(
    val minAppVersion: String?,
    val maxAppVersion: String?,
    val payload: JsonObject?
)
