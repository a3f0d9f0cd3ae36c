/*
 * Collects ErrorRecovery instances so that releaseAll can release each one and then empty the
 * list, which allows new registrations afterwards.
 */
package app.player.recovery

class ErrorRecoveryRegistry {

    private val errorRecoveries = mutableListOf<ErrorRecovery>()

    fun register(errorRecovery: ErrorRecovery) {
        errorRecoveries.add(errorRecovery)
    }

    fun releaseAll() {
        for (errorRecovery in errorRecoveries) {
            errorRecovery.release()
        }
        errorRecoveries.clear()
    }
}
