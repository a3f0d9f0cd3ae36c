/*
 * Firestore bookmark record; defaults on every property give the no-argument constructor that
 * Firestore deserialization needs.
 */
package com.cytario.tourmalet.feed.bookmarks.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

@Keep
data class BookmarkDTO(
    var _id: String = "",
    @ServerTimestamp
    var bookmarkedAt: Date? = null,
    var imageSrc: String? = "",
    @JvmField
    var isBookmarked: Boolean = true,
    var title: Map<String, String> = mapOf()
)
