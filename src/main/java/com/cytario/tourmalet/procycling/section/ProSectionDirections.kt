package com.cytario.tourmalet.procycling.section

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytario.tourmalet.procycling.R

/** The pro section's actions to its lists; each list gets the season year under "year". */
object ProSectionDirections {

    private data class YearAction(override val actionId: Int, val year: Int) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply { putInt("year", year) }
    }

    fun toBikes(year: Int): NavDirections = YearAction(R.id.toBikes, year)

    fun toRiders(year: Int): NavDirections = YearAction(R.id.toRiders, year)

    fun toTeams(year: Int): NavDirections = YearAction(R.id.toTeams, year)
}
