/*
 * Wraps Preferences in the nullable fcm field, which is null unless a value is supplied.
 */
package com.cytario.teide.authentication.data.model.notifications

import androidx.annotation.Keep

@Keep
data class Profile(
    var fcm: Preferences? = null
)
