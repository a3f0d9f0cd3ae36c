package com.veltavo.sonicclient.model

/**
 * The single label flag configuration.
 *
 * @property config the configuration of the flag.
 * @property label flag label for the config.
 * @property on defines if flag is enabled or disabled
 */
data class SLabsDecisionFlag(
    val config: SLabsDecisionConfig?,
    val label: String?,
    val on: Boolean?
)
