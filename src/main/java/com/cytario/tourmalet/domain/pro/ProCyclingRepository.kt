package com.cytario.tourmalet.domain.pro

import com.cytario.tourmalet.domain.pro.model.ProListItem

/** The pro-cycling content: the season's lists by category, and the pages of a team, rider or bike. */
interface ProCyclingRepository {

    suspend fun teams(year: Int, category: String?): List<ProListItem>

    suspend fun riders(year: Int, category: String?): List<ProListItem>

    suspend fun bikes(year: Int, category: String?): List<ProListItem>

    /** A team's page of the season. */
    suspend fun team(teamId: String, year: Int): List<ListItem>

    /** A rider's page, by the rider's id and, when the caller has it, name. */
    suspend fun rider(riderId: String, riderName: String?): List<ListItem>

    /** A bike's page. */
    suspend fun bike(bikeId: String): List<ListItem>
}
