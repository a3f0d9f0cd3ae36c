/*
 * Wraps one user id; data class equality compares that id.
 */
package com.veltavo.sonicclient.model

data class SProviderSpecificData(val userId: String)
