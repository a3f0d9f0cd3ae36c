/*
 * A contract for fetching untyped document DTOs for a DataQuery as a flow of Result-wrapped lists.
 */
package fenmelio

import com.google.firebase.firestore.Query
import com.cytario.tourmalet.base.transforms.genericdto.DocumentContentDTO
import kotlinx.coroutines.flow.Flow

interface DynamicDataSource {
    fun fetch(query: DataQuery<Query>): Flow<Result<List<DocumentContentDTO>>>
}
