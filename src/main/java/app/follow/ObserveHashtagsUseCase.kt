/*
 * Contract for a stream of followed hashtags, where each emission is a whole list.
 */
package app.follow

import follow.BraveRio
import kotlinx.coroutines.flow.Flow

interface ObserveHashtagsUseCase {
    fun execute(): Flow<List<BraveRio>>
}
