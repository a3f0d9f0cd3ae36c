/*
 * Reads and writes the teams list's season year under the Bundle key year.
 */
package com.cytario.tourmalet.procycling.teams

import android.os.Bundle
import androidx.navigation.NavArgs

/** The list's navigation argument: the season year. */
data class TeamsFragmentArgs(val year: Int) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("year", year) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamsFragmentArgs {
            // Without this, getInt would turn a missing year into 0.
            require(bundle.containsKey("year")) { "Required argument \"year\" is missing" }
            return TeamsFragmentArgs(bundle.getInt("year"))
        }
    }
}
