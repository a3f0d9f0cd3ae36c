package com.cytario.core.feed.model

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of GalleryStringRes read (constants, so they serve `when` branches and Java callers).
 */
object GalleryStringRes {
    const val pageIndicator = R.string.pageIndicator
}
