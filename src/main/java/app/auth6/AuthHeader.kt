/*
 * Builds auth header strings; a null token gives an empty string, and bearerHeaderOrNull returns
 * null for an empty token.
 */
package app.auth6

fun bearerHeader(token: String?) = token?.let { "Bearer $it" } ?: ""

fun giHeader(token: String?) = token?.let { "GI $it" } ?: ""

fun bearerHeaderOrNull(token: String) = if (token.isNotEmpty()) "Bearer $token" else null

@JvmName("giHeaderOf")
fun String?.giHeader() = giHeader(this)

@JvmName("bearerHeaderOrNullOf")
fun String.bearerHeaderOrNull() = bearerHeaderOrNull(this)
