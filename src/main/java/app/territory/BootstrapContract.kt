package app.territory

/**
 * Bootstrap use case, implemented by BootstrapInteractor and handed on by delegation (TerritoryFeature). It declares no members of its own.
 */
interface BootstrapContract
