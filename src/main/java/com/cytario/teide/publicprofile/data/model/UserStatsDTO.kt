/*
 * Holds follower, following and post counts, each null when absent. posts is read from and written
 * to the total_posts key.
 */
package com.cytario.teide.publicprofile.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class UserStatsDTO(
    var followers: Int? = null,
    var following: Int? = null,
    @get:PropertyName("total_posts") @set:PropertyName("total_posts") var posts: Int? = null
)
