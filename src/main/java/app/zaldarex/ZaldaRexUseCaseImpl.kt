package app.zaldarex

import com.google.firebase.firestore.CollectionReference
import feed.query.ZaldaRexQuery
import fenmelio.TypedDataSource
import kotlinx.coroutines.flow.Flow
import newsfeed.Document

/**
 * Listens to the race's sub-collection named by the tab (highlights or race updates), newest first,
 * hidden documents left out; every change emits the whole list again.
 */
class ZaldaRexUseCaseImpl(
    private val racesCollection: CollectionReference,
    private val dataSource: TypedDataSource<Document>,
) : ZaldaRexUseCase {
    override fun execute(raceId: String, tabFilter: String): Flow<Result<List<Document>>> =
        dataSource.fetch(ZaldaRexQuery(racesCollection, raceId, tabFilter, SORT_FIELD, isObservable = true))

    private companion object {
        const val SORT_FIELD = "createdAt"
    }
}
