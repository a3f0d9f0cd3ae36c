/*
 * Reads and writes the riders list's season year under the Bundle key year.
 */
package com.cytario.tourmalet.procycling.riders

import android.os.Bundle
import androidx.navigation.NavArgs

/** The list's navigation argument: the season year. */
data class RidersArgs(val year: Int) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("year", year) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RidersArgs {
            // getInt gives 0 for an absent key, so this check keeps a missing year from reading as
            // year 0.
            require(bundle.containsKey("year")) { "Required argument \"year\" is missing" }
            return RidersArgs(bundle.getInt("year"))
        }
    }
}
