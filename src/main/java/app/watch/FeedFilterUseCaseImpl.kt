package app.watch

import app.feed.data.FeedCardRepository
import app.feed.model.fromQuery

class FeedFilterUseCaseImpl(
    private val feedRepo: FeedCardRepository
) : FeedFilterUseCase {
    override suspend fun setFilter(filter: String) {
        // fromQuery parses the query before it reaches the repository.
        feedRepo.registerListener(filter.fromQuery())
    }
}
