package app.player.stream

import app.auth5.SonicUser

/**
 * Callers check the returned Result for failure instead of catching exceptions.
 */
interface StreamFetcher {
    /**
     * Fetch the current SonicUser, wrapped in a Result.
     */
    suspend fun fetchStreamResult(): Result<SonicUser>
}
