package com.cytario.tourmalet.procycling.teams

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytario.tourmalet.procycling.R

/** To a team's page: its id, the season year and, when known, the team's category. */
object TeamNavigationDirections {

    private data class ToTeam(val teamId: String, val year: Int, val category: String?) : NavDirections {
        override val actionId: Int get() = R.id.toTeam
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("teamId", teamId)
                putInt("year", year)
                putString("category", category)
            }
    }

    fun toTeam(teamId: String, year: Int, category: String? = null): NavDirections = ToTeam(teamId, year, category)
}
