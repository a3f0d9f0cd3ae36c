package com.cytario.tourmalet.procycling

/** Destinations of the pro-cycling screens that are reached by id. */
object NavDestinations {
    val RIDER_DETAILS = R.id.riderDetailsFragment
}
