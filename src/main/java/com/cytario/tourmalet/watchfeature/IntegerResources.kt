package com.cytario.tourmalet.watchfeature

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of IntegerResources read (constants, so they serve `when` branches and Java callers).
 */
object IntegerResources {
    const val scrollbarExtentPercent = R.integer.scrollbarExtentPercent
}
