package authstate

import kotlinx.coroutines.flow.Flow
import seltevia.SelteviaResult

/**
 * Emits the result of each completed Seltevia challenge.
 */
interface SelteviaResultUseCase {
    fun execute(): Flow<SelteviaResult>
}
