/*
 * GetTerritoryOptionsUseCase implementation that holds a repository, with an empty body.
 */
package app.territory

import app.presentation.TerritoryOptionsRepository

class TerritoryOptionsInteractor(
    private val territoryOptionsRepository: TerritoryOptionsRepository
) : GetTerritoryOptionsUseCase {}
