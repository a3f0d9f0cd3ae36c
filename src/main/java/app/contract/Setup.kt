package app.contract

/**
 * Supertype of AppSetup; it declares no members of its own.
 */
interface Setup
