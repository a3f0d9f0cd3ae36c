package com.cytario.teide.resources

import com.cytario.tourmalet.R

/** Drawables shown when an image fails to load. */
object ErrorDrawables {
    val primary: Int = R.drawable.teide_error_primary
}
