/*
 * Holds an optional experiment that Jackson deserializes; unknown JSON fields are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SExperimentMeta(
        val experiment: SExperiment? = null
)
