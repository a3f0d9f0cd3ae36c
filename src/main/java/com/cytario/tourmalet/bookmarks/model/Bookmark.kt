/*
 * Holds one bookmark record mapped to Firestore; defaults allow no-argument construction, and a
 * null bookmarkedAt receives the server's write time.
 */
package com.cytario.tourmalet.bookmarks.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

@Keep
data class Bookmark(
    var _id: String = "",
    @ServerTimestamp var bookmarkedAt: Date? = null,
    var imageSrc: String? = "",
    @JvmField var isBookmarked: Boolean = true,
    var title: Map<String, String> = emptyMap()
)
