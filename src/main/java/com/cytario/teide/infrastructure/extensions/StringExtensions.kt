package com.cytario.teide.infrastructure.extensions

/**
 * Lower-cased without the device locale, so names compare the same on every device.
 */
fun String.normalize(): String = lowercase()
