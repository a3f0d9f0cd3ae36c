/*
 * Builds the navigation action to a rider's page, carrying the rider id and season year under
 * riderId and year.
 */
package com.cytario.tourmalet.procycling.riders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytario.tourmalet.procycling.R

/** To a rider's page: the rider's id and the season year. */
object RiderNavigation {

    private data class ToRiderDetails(val riderId: String, val year: Int) : NavDirections {
        override val actionId: Int get() = R.id.toRiderDetails
        /**
         * A new Bundle is built on each read, so changing a returned one leaves later reads
         * untouched.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("riderId", riderId)
                putInt("year", year)
            }
    }

    fun toRiderDetails(riderId: String, year: Int): NavDirections = ToRiderDetails(riderId, year)
}
