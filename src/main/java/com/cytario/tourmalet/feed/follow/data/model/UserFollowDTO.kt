/*
 * Maps a followed or following user's profile to and from Firestore. On each property, the getter
 * and setter carry the same PropertyName, so both reading and writing use the stored field name
 * rather than the Kotlin name. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor for deserialization.
 */
package com.cytario.tourmalet.feed.follow.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

/**
 * Keep stops code shrinking from stripping or renaming the members the mapping uses.
 */
@Keep
data class UserFollowDTO(
    @get:PropertyName("firebaseID") @set:PropertyName("firebaseID") var id: String? = null,
    @get:PropertyName("tourmalet_user_type") @set:PropertyName("tourmalet_user_type") var userType: String? = null,
    @get:PropertyName("username") @set:PropertyName("username") var username: String = "",
    @get:PropertyName("followers") @set:PropertyName("followers") var followers: Int = 0,
    @get:PropertyName("following") @set:PropertyName("following") var following: Int = 0,
    @get:PropertyName("posts") @set:PropertyName("posts") var posts: Int = 0,
    @get:PropertyName("profileImg") @set:PropertyName("profileImg") var profileImage: String? = null,
    @get:PropertyName("displayName") @set:PropertyName("displayName") var displayName: DisplayNameDTO? = null,
)
