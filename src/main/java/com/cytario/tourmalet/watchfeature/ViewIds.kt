package com.cytario.tourmalet.watchfeature

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ViewIds read (constants, so they serve `when` branches and Java callers).
 */
object ViewIds {
    const val overlay = R.id.overlay
}
