/*
 * Defines the Firestore shape of a public profile, which nests the stats, links and display name
 * types. Every field has a default, so the class gets the no-argument constructor that Firestore
 * mapping needs.
 */
package com.cytario.teide.publicprofile.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * When created or lastModified is null on write, Firestore fills it with the server time.
 * tourmaletUserType is read from and written to the tourmalet_user_type key.
 */
@Keep
data class PublicProfileDTO(
    var _id: String? = null,
    @ServerTimestamp var created: Date? = null,
    @ServerTimestamp var lastModified: Date? = null,
    var username: String? = null,
    var profileImg: String? = null,
    var bio: String? = null,
    var stats: UserStatsDTO? = null,
    @get:PropertyName("tourmalet_user_type") @set:PropertyName("tourmalet_user_type") var tourmaletUserType: String? = null,
    var links: List<SocialLinkDTO>? = null,
    val displayName: DisplayNameDTO = DisplayNameDTO()
)
