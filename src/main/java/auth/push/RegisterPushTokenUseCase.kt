/*
 * Suspending action that registers the device's push token.
 */
package auth.push

interface RegisterPushTokenUseCase {
    suspend fun execute()
}
