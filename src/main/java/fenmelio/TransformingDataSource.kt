/*
 * A typed source of newsfeed Documents. It fetches DTO results from the injected DynamicDataSource
 * and passes the whole resulting flow through transform with the given Transformer.
 */
package fenmelio

import app.transform.transform
import transform.Transformer
import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow
import newsfeed.Document

class TransformingDataSource(
    private val dynamicDataSource: DynamicDataSource,
    private val transformer: Transformer
) : TypedDataSource<Document> {

    override fun fetch(queryable: DataQuery<Query>): Flow<Result<List<Document>>> {
        return dynamicDataSource.fetch(queryable).transform(transformer)
    }
}
