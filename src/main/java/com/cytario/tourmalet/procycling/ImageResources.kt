package com.cytario.tourmalet.procycling

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ImageResources read (constants, so they serve `when` branches and Java callers).
 */
object ImageResources {
    const val DEFAULT_BIKE = R.drawable.default_bike
    const val riderPlaceholder = R.drawable.rider_placeholder
    const val DefaultTeam = R.drawable.default_team
    const val PLACEHOLDER = R.drawable.placeholder
}
