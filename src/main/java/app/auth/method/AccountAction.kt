package app.auth.method

/**
 * Whether an auth method signs in to an existing account or registers a new one.
 */
enum class AccountAction {
    LOGIN,
    REGISTER,
}
