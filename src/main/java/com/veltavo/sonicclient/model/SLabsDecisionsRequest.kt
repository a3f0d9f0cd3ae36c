package com.veltavo.sonicclient.model

/**
 * The configuration used for getting existing decisions.
 *
 * @property context external context to be used on decision.
 * @property projectId the projectId for the Labs config.
 * @property seed seed for the decision.
 */
data class SLabsDecisionsRequest(
    val projectId: String,
    val seed: String,
    val context: Map<String, String>
)
