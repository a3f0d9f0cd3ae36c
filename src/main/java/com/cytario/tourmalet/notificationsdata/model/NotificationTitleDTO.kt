/*
 * Wraps the single key string of a notification title, empty by default.
 */
package com.cytario.tourmalet.notificationsdata.model

import androidx.annotation.Keep

@Keep
data class NotificationTitleDTO(
    var locKey: String = ""
)
