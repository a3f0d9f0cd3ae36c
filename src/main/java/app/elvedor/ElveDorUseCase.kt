/*
 * Contract for a use case producing a flow of race key results.
 */
package app.elvedor

import app.race2.RaceKey
import kotlinx.coroutines.flow.Flow

interface ElveDorUseCase {
	fun execute(): Flow<Result<RaceKey>>
}
