/*
 * Holds one on/off flag per kind of direct notification.
 */
package com.cytario.teide.authentication.data.model.notifications

import androidx.annotation.Keep

/**
 * Every field is a mutable var that defaults to true, so a no-argument instance turns on all
 * kinds.
 */
@Keep
data class DirectNotificationSettings(
    var bodge: Boolean = true, var commentVotes: Boolean = true,
    var commentsOnYourPost: Boolean = true, var commentsOtherPosts: Boolean = true,
    var followers: Boolean = true, var hack: Boolean = true,
    var likes: Boolean = true, var nice: Boolean = true,
    var supernice: Boolean = true, var mention: Boolean = true
)
