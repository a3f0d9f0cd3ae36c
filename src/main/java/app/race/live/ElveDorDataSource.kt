/*
 * Declares a single method that returns a flow of string Results for callers to collect.
 */
package app.race.live

import kotlinx.coroutines.flow.Flow

interface ElveDorDataSource {
    fun observeFirstElveDorCollection(): Flow<Result<String>>
}
