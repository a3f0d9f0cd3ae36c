/*
 * Combines the direct notification flags with a string-keyed map of topic flags, which starts
 * empty.
 */
package com.cytario.teide.authentication.data.model.notifications

import androidx.annotation.Keep

import java.util.HashMap

@Keep
data class NotificationSettings(var direct: DirectNotificationSettings = DirectNotificationSettings(), var topics: HashMap<String, Boolean> = HashMap())
