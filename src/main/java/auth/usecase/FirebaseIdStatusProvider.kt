package auth.usecase

import profile4.UserId

/**
 * Provides a non-suspending, synchronous way to check the user's FirebaseID status.
 */
interface FirebaseIdStatusProvider {
    fun execute(): FirebaseIdStatus

    /**
     * Unavailable is a singleton carrying no detail. Only Available holds an ID.
     */
    sealed class FirebaseIdStatus {
        data class Available(val firebaseId: UserId) : FirebaseIdStatus()
        object Unavailable : FirebaseIdStatus()
    }
}
