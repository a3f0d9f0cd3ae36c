/*
 * Runs searches against the search API and keeps each user's recent queries in a searches
 * subcollection under their profile document. getSearch builds query parameters from the
 * SearchRequest and reads the API version from remote config. It turns a failed or bodiless
 * response into an ApiException. Saving stamps timeStamp with server time, and the subscription
 * orders by that field, so the newest queries come first.
 */
package app.inject.feed

import app.auth.error2.ApiException
import app.auth6.giHeader
import app.factory4.GatewayHeaderLogger
import app.ui2.getLanguageCode
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.cytario.tourmalet.search.data.model.SearchResultDataResponse
import config.remote.RemoteConfigReader
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import search4.SearchRequest
import java.util.Locale

class SearchDataSourceImpl(
    private val searchApi: SearchApi,
    private val gatewayHeaderHandler: GatewayHeaderLogger,
    private val remoteConfigReader: RemoteConfigReader,
    private val profilesReference: CollectionReference,
) : SearchDataSource {
    override suspend fun saveRecentSearch(
        firebaseUserID: String,
        recentSearchQuery: String
    ) {
        // Reads the whole subcollection and returns without waiting. The update or insert runs
        // later in the success listener, and nothing is written if the read fails.
        val docRef = profilesReference.document(firebaseUserID).collection("searches")
        docRef.get().addOnSuccessListener {

           // Matching ignores case, so saving Pizza after pizza only refreshes the old entry's
           // timeStamp and keeps its original spelling.
           val existingDocs =  it.documents.find { doc->
               doc.contains("title") && (doc["title"] as String).equals(recentSearchQuery, ignoreCase = true)}
            if (existingDocs != null) {
                docRef.document(existingDocs.id).update("timeStamp", FieldValue.serverTimestamp())
            } else {
                val searchItem = mapOf("title" to recentSearchQuery, "timeStamp" to  FieldValue.serverTimestamp())
                docRef.document().set(searchItem)
            }
        }

    }

    @Throws(ApiException::class)
    override suspend fun getSearch(
        token: String,
        searchRequest: SearchRequest,
    ): SearchResultDataResponse {
        val queryMap = mutableMapOf<String, Any>(
            "q" to searchRequest.searchQuery,
            "lang" to Locale.getDefault().getLanguageCode(),
            "cat" to searchRequest.categoryFilter
        )

        // page is added only when pagination is set, so a non-paginated request carries only q,
        // lang and cat.
        if (searchRequest.pagination) {
            queryMap["page"] = searchRequest.paginationCount
        }

        val remoteApiVer = remoteConfigReader.getString("searchApiVersion")
        val giResponse =
            searchApi.getSearch(giHeader(token), searchApiVersion = remoteApiVer, extraParams = queryMap)
        val body = giResponse.body()
        // A non-2xx status and a missing body both throw. For example, a 404 throws ApiException
        // with code 404 and the request ID read from the response headers.
        if (!giResponse.isSuccessful || body == null) {
            val errorCode = giResponse.code()
            val errorReferenceHeaderValue = gatewayHeaderHandler.readRequestId(giResponse.headers())
            throw ApiException(errorReferenceHeaderValue, errorCode)
        } else {
            return body
        }
    }

    override fun subscribeToRecentSearches(userID: String, limitCount: Long): Flow<List<String>> =
        callbackFlow {

            val userSearches: CollectionReference =
                profilesReference.document(userID).collection("searches")

            // Newest first, capped at limitCount entries. Documents whose title is not a String
            // are dropped, so an emitted list can be shorter than the limit.
            val listener = userSearches.orderBy("timeStamp", Query.Direction.DESCENDING).limit(limitCount).addSnapshotListener { snapshot, exception ->
                if (exception == null && isActive) {
                    val documents = snapshot?.documents
                    if (documents != null) {
                        val queries = documents.mapNotNull { querySnapshot ->
                            if (querySnapshot["title"] is String) querySnapshot["title"] as String else null
                        }

                        trySend(queries)
                    }
                } else if (exception != null && isActive) {
                    // A listener error ends the flow instead of emitting a list.
                    cancel("No data available")
                }
            }

            // Removes the Firestore listener once the collector stops or the flow is cancelled.
            awaitClose {
                listener.remove()
            }

        }
}
