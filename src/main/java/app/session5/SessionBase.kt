package app.session5

/**
 * Supertype of UserSession; it declares no members of its own.
 */
interface SessionBase
