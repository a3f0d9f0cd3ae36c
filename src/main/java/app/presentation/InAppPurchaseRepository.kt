package app.presentation

/**
 * In-app purchase repository, implemented by app.repository.InAppPurchaseRepository. It declares no members of its own.
 */
interface InAppPurchaseRepository
