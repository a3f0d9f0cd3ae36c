package com.cytario.teide.resources

import com.cytario.tourmalet.R

/** Drawables shown while an image is still loading. */
object PlaceholderDrawables {
    val primary: Int = R.drawable.teide_placeholder_primary
}
