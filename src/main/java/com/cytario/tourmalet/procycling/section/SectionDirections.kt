/*
 * Builds actions from detail pages. A team's riders or bikes take the team id and year, a rider's
 * page takes the rider id and year, and a bike's page takes only the bike id. navigator is one
 * shared Navigator reached through the object.
 */
package com.cytario.tourmalet.procycling.section

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytario.tourmalet.procycling.R

/** From a details page to a team's riders or bikes, a rider's page or a bike's page. */
object SectionDirections {

    val navigator = Navigator()

    class Navigator {
        private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

        fun teamRiders(teamId: String, teamYear: Int): NavDirections =
            Action(R.id.toTeamRiders, Bundle().apply { putString("teamId", teamId); putInt("year", teamYear) })

        fun teamBikes(teamId: String, teamYear: Int): NavDirections =
            Action(R.id.toTeamBikes, Bundle().apply { putString("teamId", teamId); putInt("year", teamYear) })

        fun riderDetail(riderId: String, riderYear: Int): NavDirections =
            Action(R.id.toRiderDetails, Bundle().apply { putString("riderId", riderId); putInt("year", riderYear) })

        // Unlike the other three, a bike's page gets no year.
        fun bikeDetail(bikeId: String): NavDirections =
            Action(R.id.toBikeDetails, Bundle().apply { putString("bikeId", bikeId) })
    }
}
