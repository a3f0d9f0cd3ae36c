package app.race.repository

import app.race2.RaceKey
import kotlinx.coroutines.flow.Flow

/**
 * Repository for live race operations
 */
interface ElveDorSource {
    /**
     * Observes the first live race
     * Emits RaceKey.Empty when no live race is currently active
     */
    fun observeElveDorStatus(): Flow<Result<RaceKey>>
}
