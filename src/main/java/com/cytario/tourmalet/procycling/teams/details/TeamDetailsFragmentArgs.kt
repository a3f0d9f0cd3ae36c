/*
 * Converts the team page's arguments to and from a Bundle. toBundle and fromBundle must use the
 * same keys, "teamId" and "year", or reading the arguments back fails.
 */
package com.cytario.tourmalet.procycling.teams.details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The team page's navigation arguments: the team and the season year. */
data class TeamDetailsFragmentArgs(
    val teamId: String,
    val year: Int,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("teamId", teamId)
        putInt("year", year)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamDetailsFragmentArgs {
            require(bundle.containsKey("teamId")) { "Required argument \"teamId\" is missing" }
            val teamId = bundle.getString("teamId") ?: throw IllegalArgumentException("Argument \"teamId\" is null")
            // The containsKey check is needed because Bundle.getInt returns 0 for a missing key,
            // so a lost year would otherwise pass as year 0.
            require(bundle.containsKey("year")) { "Required argument \"year\" is missing" }
            val year = bundle.getInt("year")
            return TeamDetailsFragmentArgs(teamId, year)
        }
    }
}
