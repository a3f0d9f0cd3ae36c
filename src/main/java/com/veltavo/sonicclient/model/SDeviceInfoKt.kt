/*
 * Serializes a device info to a JSON string using the mapper that
 * ObjectMapperProvider.createMapper returns on every call.
 */
@file:JvmName("SDeviceInfoKt")

package com.veltavo.sonicclient.model

import api.ObjectMapperProvider

fun SDeviceInfo.toJsonString(): String = ObjectMapperProvider.createMapper().writeValueAsString(this)
