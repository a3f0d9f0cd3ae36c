/*
 * Stores a query as a recent search under the auth ID from the current credentials, which are
 * fetched again on every call.
 */
package search.domain

import app.search2.SearchService
import auth.usecase.GetFirebaseAuthCredentialsUseCase

class WriteRecentSearchUseCaseImpl(
    private val searchRepo: SearchService,
    private val authCredentialsUC: GetFirebaseAuthCredentialsUseCase
) : WriteRecentSearchUseCase {

    override suspend fun execute(searchQuery: String) {
        // An empty query returns before credentials are fetched, so nothing is stored.
        if (searchQuery.isEmpty()) return
        val auth = authCredentialsUC.getCredentials()

        searchRepo.addRecentSearch(auth.firebaseAuthID, searchQuery)
    }
}
