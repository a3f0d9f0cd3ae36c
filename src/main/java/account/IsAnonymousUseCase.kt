package account

/**
 * Tells whether the current user is signed in anonymously (no registered account).
 */
interface IsAnonymousUseCase {
    fun execute(): Boolean
}
