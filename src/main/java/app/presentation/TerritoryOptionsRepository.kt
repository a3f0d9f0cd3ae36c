package app.presentation

/**
 * Territory options repository, implemented by app.repository.TerritoryRepository. It declares no members of its own.
 */
interface TerritoryOptionsRepository
