/*
 * Builds the navigation action from a team's bikes to a bike's details: actionToBikeDetails wraps
 * the id in a private NavDirections that targets toBikeDetails and stores the id under "bikeId".
 */
package com.cytario.tourmalet.procycling.teams.bikes

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytario.tourmalet.procycling.R

/** From a team's bikes to a bike's page. */
object TeamBikesFragmentDirections {

    private data class ToBikeDetails(val bikeId: String) : NavDirections {
        override val actionId: Int get() = R.id.toBikeDetails
        override val arguments: Bundle
            get() = Bundle().apply { putString("bikeId", bikeId) }
    }

    fun actionToBikeDetails(bikeId: String): NavDirections = ToBikeDetails(bikeId)
}
