package app.watch

import app.feed.data.FeedCardRepository
import app.feed.model.FeedFilterFactory

class FeedFilterUseCaseImpl(
    private val feedRepo: FeedCardRepository
) : FeedFilterUseCase {
    override suspend fun setFilter(filter: String) {
        // FeedFilterFactory.fromQuery parses the query before it reaches the repository.
        feedRepo.registerListener(FeedFilterFactory.fromQuery(filter))
    }
}
