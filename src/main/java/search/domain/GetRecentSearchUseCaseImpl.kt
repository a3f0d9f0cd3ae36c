/*
 * Gets the current credentials, then returns the search service's flow of recent searches stored
 * under that auth ID. Credentials are fetched again on every call.
 */
package search.domain

import app.search2.SearchService
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import kotlinx.coroutines.flow.Flow

class GetRecentSearchUseCaseImpl(
    private val searchRepo: SearchService,
    private val authCredentialsUC: GetFirebaseAuthCredentialsUseCase
) : RecentSearchUseCase {

    override suspend fun execute(): Flow<List<String>> {
        val auth = authCredentialsUC.getCredentials()
        return searchRepo.getRecentSearches(auth.firebaseAuthID)
    }
}
