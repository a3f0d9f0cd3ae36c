/*
 * Holds a notification body as a key string plus a list of argument strings, both empty by
 * default.
 */
package com.cytario.tourmalet.notificationsdata.model

import androidx.annotation.Keep

@Keep
data class NotificationBodyDTO(
    var locArgs: List<String> = emptyList(),
    var locKey: String = ""
)
