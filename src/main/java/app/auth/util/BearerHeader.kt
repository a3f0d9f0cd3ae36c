package app.auth.util

/**
 * The Authorization header value for a bearer token; a null token counts as empty.
 */
fun bearerHeader(token: String?): String = "Bearer ${token.orEmpty()}"
