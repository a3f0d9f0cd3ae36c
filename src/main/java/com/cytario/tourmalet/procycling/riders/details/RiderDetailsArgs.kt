/*
 * Moves a rider page's arguments in and out of a Bundle: riderId is required and non-null,
 * riderName optional.
 */
package com.cytario.tourmalet.procycling.riders.details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The rider page's navigation arguments: the rider and, when known, the rider's name. */
data class RiderDetailsArgs(
    val riderId: String,
    val riderName: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("riderId", riderId)
        putString("riderName", riderName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RiderDetailsArgs {
            require(bundle.containsKey("riderId")) { "Required argument \"riderId\" is missing" }
            // containsKey alone would let a stored null through; this rejects it so riderId stays
            // non-null.
            val riderId = bundle.getString("riderId") ?: throw IllegalArgumentException("Argument \"riderId\" is null")
            // Absent or null, the name reads back as null.
            val riderName = bundle.getString("riderName")
            return RiderDetailsArgs(riderId, riderName)
        }
    }
}
