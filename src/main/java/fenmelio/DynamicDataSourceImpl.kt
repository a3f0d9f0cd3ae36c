/*
 * Runs a DataQuery through QueryDataSource's snapshot flow and turns each successful snapshot list
 * into DocumentContentDTOs.
 */
package fenmelio

import app.country.mapSafely
import com.google.firebase.firestore.Query
import com.cytario.tourmalet.base.transforms.genericdto.DocumentContentDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DynamicDataSourceImpl : QueryDataSource(), DynamicDataSource {
    override fun fetch(query: DataQuery<Query>): Flow<Result<List<DocumentContentDTO>>> {
        // A failed snapshot result is re-wrapped with the same exception; otherwise the documents
        // are mapped through mapSafely using SnapshotToDtoMapper, so getOrThrow never throws here.
        return observeQuery(query.execute(), query.isObservable())
            .map { snapshotResult ->
                snapshotResult.exceptionOrNull()?.let { snapshotException ->
                    Result.failure(snapshotException)
                } ?: Result.success(snapshotResult.getOrThrow().mapSafely(SnapshotToDtoMapper))
            }
    }
}
