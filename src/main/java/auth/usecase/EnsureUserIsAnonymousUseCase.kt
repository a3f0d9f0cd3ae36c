/*
 * Declares a suspending use case that leaves an anonymous user signed in.
 */
package auth.usecase

interface EnsureUserIsAnonymousUseCase {
    suspend operator fun invoke()
}
