package com.cytario.core.feed.model

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of GalleryDrawableRes read (constants, so they serve `when` branches and Java callers).
 */
object GalleryDrawableRes {
    const val paginationBackground = R.drawable.pagination_background
}
