package app.realm

/**
 * What RealmArgsProvider is bound as; it declares no members of its own.
 */
interface RealmArgsSource
