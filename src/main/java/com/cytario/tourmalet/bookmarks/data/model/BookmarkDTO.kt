/*
 * Bookmark record mapped to Firestore documents; defaults on every property give the required
 * no-argument constructor.
 */
package com.cytario.tourmalet.bookmarks.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp as e0
import java.util.Date

@Keep
data class BookmarkDTO(
    var _id: String = "",
    @field:e0 var bookmarkedAt: Date? = null,
    var imageSrc: String? = "",
    @JvmField var isBookmarked: Boolean = true,
    var title: Map<String, String> = emptyMap(),
)
