package app.session5

/**
 * In-app purchase source used by PricePlanSelectionRepository. It declares no members of its own.
 */
interface InAppPurchaseDataSource
