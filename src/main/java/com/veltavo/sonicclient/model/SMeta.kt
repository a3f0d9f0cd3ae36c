/*
 * Site metadata in which only mainTerritoryCode is non-null; it defaults to an empty string.
 */
package com.veltavo.sonicclient.model

data class SMeta(
    val siteId: String? = null,
    val defaultLanguageTag: String? = null,
    val mainTerritoryCode: String = ""
)
