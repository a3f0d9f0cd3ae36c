/*
 * Moves the team bikes page's arguments through a Bundle: teamId and year are required, while
 * category is optional and reads back null when absent.
 */
package com.cytario.tourmalet.procycling.teams.bikes

import android.os.Bundle
import androidx.navigation.NavArgs

/** The team bikes page's navigation arguments: the team, the season year and the team's category when known. */
data class TeamBikesFragmentArgs(
    val teamId: String,
    val year: Int,
    val category: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("teamId", teamId)
        putInt("year", year)
        // A null category is still written, and fromBundle reads it back as null.
        putString("category", category)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamBikesFragmentArgs {
            require(bundle.containsKey("teamId")) { "Required argument \"teamId\" is missing" }
            // A key present but holding null is rejected too, keeping teamId non-null.
            val teamId = bundle.getString("teamId") ?: throw IllegalArgumentException("Argument \"teamId\" is null")
            // Checked because getInt would read a missing year as 0.
            require(bundle.containsKey("year")) { "Required argument \"year\" is missing" }
            val year = bundle.getInt("year")
            val category = bundle.getString("category")
            return TeamBikesFragmentArgs(teamId, year, category)
        }
    }
}
