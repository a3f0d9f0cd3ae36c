package app.session5

/**
 * Cache of the selected price plan used by PricePlanSelectionRepository. It declares no members of its own.
 */
interface PricePlanSelectionCacheDataSource
