/*
 * Wraps notification settings in a nullable field that defaults to null.
 */
package com.cytario.teide.authentication.data.model.notifications

import androidx.annotation.Keep

@Keep
data class Preferences(
    var preferences: NotificationSettings? = null
)
