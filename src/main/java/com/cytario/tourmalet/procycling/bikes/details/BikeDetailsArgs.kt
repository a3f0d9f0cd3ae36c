/*
 * Converts the bike page's argument between a Bundle and a typed value under the "bikeId" key,
 * which toBundle and fromBundle share.
 */
package com.cytario.tourmalet.procycling.bikes.details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The bike page's navigation argument: the bike. */
data class BikeDetailsArgs(
    val bikeId: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("bikeId", bikeId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BikeDetailsArgs {
            require(bundle.containsKey("bikeId")) { "Required argument \"bikeId\" is missing" }
            // A key that is present with a null value also fails, so bikeId is never null.
            val bikeId = bundle.getString("bikeId") ?: throw IllegalArgumentException("Argument \"bikeId\" is null")
            return BikeDetailsArgs(bikeId)
        }
    }
}
