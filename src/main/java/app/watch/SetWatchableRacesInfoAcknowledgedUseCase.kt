/*
 * Contract for recording whether the watchable races info was acknowledged.
 */
package app.watch

interface SetWatchableRacesInfoAcknowledgedUseCase {
    suspend fun execute(acknowledged: Boolean)
}
