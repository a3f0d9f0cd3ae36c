/*
 * Carries the bikes list's season year between a Bundle and a typed value, using the same "year"
 * key in toBundle and fromBundle.
 */
package com.cytario.tourmalet.procycling.bikes

import android.os.Bundle
import androidx.navigation.NavArgs

/** The list's navigation argument: the season year. */
data class BikesFragmentArgs(val year: Int) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("year", year) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BikesFragmentArgs {
            // A missing key throws IllegalArgumentException instead of reading getInt's default of
            // 0.
            require(bundle.containsKey("year")) { "Required argument \"year\" is missing" }
            return BikesFragmentArgs(bundle.getInt("year"))
        }
    }
}
