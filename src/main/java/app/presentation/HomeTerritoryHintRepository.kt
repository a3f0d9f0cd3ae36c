package app.presentation

/**
 * Home territory hint repository, implemented by app.repository.HomeTerritoryHintRepository. It declares no members of its own.
 */
interface HomeTerritoryHintRepository
