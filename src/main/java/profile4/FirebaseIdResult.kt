package profile4

/**
 * Resource state for Firebase ID requests (mapped to [UserId])
 */
sealed class FirebaseIdResult {
    /**
     * Sealed pair; the error case keeps the original exception for callers.
     */
    class FirebaseIdSuccess(val firebaseId: UserId) : FirebaseIdResult()
    class FirebaseIdError(val exception: Exception) : FirebaseIdResult()
}
