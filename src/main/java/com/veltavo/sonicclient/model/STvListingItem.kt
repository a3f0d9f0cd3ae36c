package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Attributes of a tv listing entry; nothing reads them yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class STvListingItem
