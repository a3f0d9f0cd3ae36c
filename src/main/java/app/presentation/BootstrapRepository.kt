package app.presentation

/**
 * Bootstrap data repository, implemented by app.repository.BootstrapRepository. It declares no members of its own.
 */
interface BootstrapRepository
