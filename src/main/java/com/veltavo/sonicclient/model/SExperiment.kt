/*
 * Read-only pair of experiment and treatment ids, either of which may be null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SExperiment(val experimentId: String? = null, val treatmentId: String? = null)
