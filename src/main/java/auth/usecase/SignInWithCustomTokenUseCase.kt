/*
 * Declares signing in with a custom token string.
 */
package auth.usecase

interface SignInWithCustomTokenUseCase {
    suspend operator fun invoke(customToken: String)
}
