/*
 * Implements the presentation territory options contract, holding a territory data source, a
 * territory picker mapper and a coroutine scope provider.
 */
package app.repository

import app.luna.mapper.TerritoryPickerMapper
import app.presentation.TerritoryOptionsRepository
import scope.ScopeProvider
import sonic.session.TerritoryDataSource

class TerritoryRepository(
    private val territoryDataSource: TerritoryDataSource,
    private val sTerritoryPickerMapper: TerritoryPickerMapper,
    private val coroutineContextProvider: ScopeProvider
) : TerritoryOptionsRepository
