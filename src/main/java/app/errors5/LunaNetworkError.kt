/*
 * Network-failure error whose cause, when present, must be an IOException.
 */
package app.errors5

import java.io.IOException

data class LunaNetworkError(
    override val message: String?,
    val throwable: IOException?
): LunaError(message, throwable)
