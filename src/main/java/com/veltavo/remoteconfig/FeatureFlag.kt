/*
 * Pairs two optional lists of device model names, one of enabled and one of disabled models.
 */
package com.veltavo.remoteconfig

data class FeatureFlag(
    val enabledDeviceModels: ArrayList<String>?,
    val disabledDeviceModels: ArrayList<String>?
)
