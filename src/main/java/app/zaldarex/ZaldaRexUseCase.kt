package app.zaldarex

import kotlinx.coroutines.flow.Flow
import newsfeed.Document

/** The live documents (highlights or race updates) of a race tab; each emission is the whole list or a failure. */
interface ZaldaRexUseCase {
    fun execute(raceId: String, tabFilter: String): Flow<Result<List<Document>>>
}
