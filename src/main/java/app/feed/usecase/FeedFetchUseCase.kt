/*
 * Declares a suspending feed load that takes a load mode, firebaseId and filter, and returns
 * observable DataState of a FeedList.
 */
package app.feed.usecase

import androidx.lifecycle.LiveData
import app.common.DataState
import app.competition.ListLoadMode
import app.feed.data.FeedList
import app.feed.model.FeedFilter

interface FeedFetchUseCase {
    suspend fun execute(append: ListLoadMode, firebaseId: String, feedQueryType: FeedFilter): LiveData<DataState<FeedList>>
}
