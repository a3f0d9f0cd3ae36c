package com.cytario.tourmalet.procycling.section

import androidx.lifecycle.ViewModel
import java.util.Calendar
import javax.inject.Inject

/**
 * The pro section's entries: each hands its callback the season year its list opens on, the
 * current calendar year; the menu entry hands on at once.
 */
class ProSectionViewModel @Inject constructor() : ViewModel() {

    private fun currentSeason(): String = Calendar.getInstance().get(Calendar.YEAR).toString()

    fun loadBikeYears(onYear: (String) -> Unit) = onYear(currentSeason())

    fun loadRiderYears(onYear: (String) -> Unit) = onYear(currentSeason())

    fun loadTeamYears(onYear: (String) -> Unit) = onYear(currentSeason())

    fun onMenuSelected(onSelected: () -> Unit) = onSelected()
}
