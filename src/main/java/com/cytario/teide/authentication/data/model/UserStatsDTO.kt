/*
 * Holds nullable follower, following and post counts that are mapped to and from Firestore
 * documents.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

/**
 * Defaulting every property gives Firestore its no-arg constructor, and posts maps to the field
 * total_posts.
 */
@Keep
data class UserStatsDTO(
    var followers: Int? = null,
    var following: Int? = null,
    @get:PropertyName("total_posts")
    @set:PropertyName("total_posts")
    var posts: Int? = null
)
