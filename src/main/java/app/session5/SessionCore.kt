package app.session5

/**
 * Supertype of DefaultUserSession; it declares no members of its own.
 */
interface SessionCore
