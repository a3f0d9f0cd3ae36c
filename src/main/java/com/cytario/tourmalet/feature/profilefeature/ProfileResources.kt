package com.cytario.tourmalet.feature.profilefeature

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ProfileResources read (constants, so they serve `when` branches and Java callers).
 */
object ProfileResources {
    const val primary = R.color.primary
}
