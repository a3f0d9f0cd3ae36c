package luna

/**
 * Starts the Luna SDK for the current environment; true once it is ready.
 */
interface LunaWrapper {
    suspend fun initialise(): Boolean
}
