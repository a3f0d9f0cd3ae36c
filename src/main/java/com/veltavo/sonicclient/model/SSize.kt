/*
 * Width and height, each 0 when not given; unknown keys are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SSize (val width: Int = 0, val height: Int = 0)
