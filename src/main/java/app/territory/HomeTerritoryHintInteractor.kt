/*
 * GetHomeTerritoryHintUseCase implementation that holds a repository, with an empty body.
 */
package app.territory

import app.presentation.HomeTerritoryHintRepository

class HomeTerritoryHintInteractor(
    private val homeTerritoryHintRepository: HomeTerritoryHintRepository
) : GetHomeTerritoryHintUseCase {}
