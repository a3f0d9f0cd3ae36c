/*
 * A contract for fetching a query's results as a flow of typed lists.
 */
package fenmelio

import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow

interface TypedDataSource<T> {

    fun fetch(queryable: DataQuery<Query>): Flow<Result<List<T>>>
}
