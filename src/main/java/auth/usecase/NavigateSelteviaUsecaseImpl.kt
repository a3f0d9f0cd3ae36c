/*
 * Picks a value from the session state and passes it, with the Seltevia URL as default, to
 * ContentUrls.selteviaUrl. It then navigates to the result on the main dispatcher. Idle uses the
 * API key and Active uses the client id.
 */
package auth.usecase

import app.environment3.EnvironmentUrls
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import authstate.SessionState

class NavigateSelteviaUsecaseImpl(
    private val navigator: Navigator,
    private val configResolver: EnvironmentUrls
) : NavigateSelteviaUseCase {

    /**
     * Read from the resolver on every access, not cached.
     */
    private val defaultUrl: String
        get() = configResolver.getSelteviaUrl()

    private fun getUrlForConfig(config: SessionState): String {
        return when (config) {
            is SessionState.Idle -> configResolver.getApiKey()
            is SessionState.Active -> configResolver.getClientId()
        }
    }

    /**
     * The flow is cold: nothing runs until it is collected, and each collection navigates again
     * and emits the URL once.
     */
    override suspend fun execute(config: SessionState): Flow<String> = flow {
        val currentUrl = ContentUrls.selteviaUrl(getUrlForConfig(config), defaultUrl)
        withContext(Dispatchers.Main) {
            navigator.navigate(direction = NavDirection.UriDirection(currentUrl))
        }
        emit(currentUrl)
    }
}
