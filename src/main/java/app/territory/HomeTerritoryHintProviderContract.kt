package app.territory

/**
 * Use case implemented by HomeTerritoryHintProvider and handed on by delegation (TerritoryFeature). It declares no members of its own.
 */
interface HomeTerritoryHintProviderContract
