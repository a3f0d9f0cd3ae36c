package sonic.service

/**
 * Retrofit service of AuthenticatedClient (the labs client). AuthenticatedClient creates it, and no
 * caller reaches an endpoint through it, so it declares none.
 */
interface AuthenticatedService
