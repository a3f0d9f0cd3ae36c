/*
 * Contract that returns one Boolean about the watchable races info.
 */
package app.watch

interface ShouldShowWatchableRacesInfoUseCase {
    suspend fun execute(): Boolean
}
