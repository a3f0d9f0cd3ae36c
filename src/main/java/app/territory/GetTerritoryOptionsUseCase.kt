package app.territory

/**
 * Use case implemented by TerritoryOptionsInteractor and handed on by delegation (TerritoryFeature). It declares no members of its own.
 */
interface GetTerritoryOptionsUseCase
