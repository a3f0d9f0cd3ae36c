package app.territory

/**
 * Use case implemented by HomeTerritoryHintInteractor and handed on by delegation (TerritoryFeature). It declares no members of its own.
 */
interface GetHomeTerritoryHintUseCase
