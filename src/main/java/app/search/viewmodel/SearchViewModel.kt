/*
 * Turns a tapped search result into navigation through the injected Navigator and picks the
 * destination by the result's subtype. Post, user and hashtag results go to internal directions.
 * Video results go to a URI built from the video's path with the origin "search". When an
 * anonymous user picks a RACES video, the id and title are posted to videoEvents instead, and
 * navigateToVideo takes that same pair to open a sign-in URL. Credentials are loaded in init for
 * userToken, and currentVideoId is only stored and returned for the screen.
 */
package app.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.NavDirection.InternalDirection
import app.navigation.NavDirection.UriDirection
import app.navigation.Navigator
import app.navigation.PageRoute.LunaPageWithOrigin
import app.searchresult.SearchResult
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import com.cytario.tourmalet.socialfeature.ui.view.SocialActions
import app.device2.SingleLiveEvent
import kotlinx.coroutines.launch
import profile4.FirebaseAuthCredentials
import search.filter.SearchFilterDirections
import search2.SearchCategory
import account.IsAnonymousUseCase

class SearchViewModel(
    private val authCredentialsUseCase: GetFirebaseAuthCredentialsUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val navigator: Navigator
) :
    ViewModel() {

    private var userCredentials: FirebaseAuthCredentials? = null
    /**
     * Carries (videoId, title) pairs for anonymous RACES selections; the order of the pair matches
     * the parameters of navigateToVideo.
     */
    private val videoEvents = SingleLiveEvent<Pair<String, String>>()
    private var currentVideoId = ""

    init {
        fetchUserCredentials()
    }

    private fun fetchUserCredentials() {
        viewModelScope.launch { userCredentials = authCredentialsUseCase.getCredentials() }
    }

    private fun navigateToPlayerDetails(postResult: SearchResult.PostResult) {
        navigator.navigate(
            InternalDirection(
                SearchFilterDirections.forPlayer(postResult.idSearch)
            )
        )
    }

    private fun navigateToTeamDetails(userResult: SearchResult.UserResult) {
        navigator.navigate(
            InternalDirection(
                search.filter.SearchFilterDirections.forTeam(
                    userId = userResult.idSearch
                )
            )
        )
    }

    private fun navigateToSocialPost(hashtagResult: SearchResult.HashtagResult) {
        navigator.navigate(
            InternalDirection(
                SocialActions.createProfileAction(
                    name = hashtagResult.idSearch,
                    displayName = hashtagResult.title
                )
            )
        )
    }

    private fun buildNavigationEvent(selectedResult: SearchResult.VideoResult): NavDirection {
        val videoPageUrl = ContentUrls.videosPath(selectedResult.idSearch)
        // The video page path is wrapped into a luna URL tagged with the origin "search".
        val destinationUrl = ContentUrls.lunaUrl(LunaPageWithOrigin(videoPageUrl, "search"))
        return UriDirection(destinationUrl)
    }

    private fun handleVideoSelection(selectedResult: SearchResult.VideoResult) {
        val navigationEvent = buildNavigationEvent(selectedResult)
        // Both conditions must hold to divert. An anonymous user selecting a non-RACES video, or a
        // non-anonymous user selecting a RACES video, goes straight to the video page.
        if (isAnonymousUseCase.execute() && selectedResult.type == SearchCategory.RACES) {
            videoEvents.value = Pair(selectedResult.idSearch, selectedResult.title)
        } else {
            navigator.navigate(navigationEvent)
        }
    }

    fun currentVideoId(): String = currentVideoId
    fun videoEvents(): SingleLiveEvent<Pair<String, String>> = videoEvents

    /**
     * Empty until the credentials coroutine started in init completes, or when no firebaseAuthID
     * is available.
     */
    fun userToken(): String {
        return userCredentials?.firebaseAuthID.orEmpty()

    }

    fun navigateToVideo(videoId: String, videoTitle: String) {
        val url = ContentUrls.signInUrl(videoId, videoTitle)
        navigator.navigate(UriDirection(url))
    }

    /**
     * Each handled subtype leads to exactly one helper; only VideoResult can end in an event
     * instead of navigation.
     */
    fun onResultSelected(selectedResult: SearchResult) {
        when (selectedResult) {
            is SearchResult.PostResult -> navigateToPlayerDetails(selectedResult)
            is SearchResult.UserResult -> navigateToTeamDetails(selectedResult)
            is SearchResult.VideoResult -> handleVideoSelection(selectedResult)
            is SearchResult.HashtagResult -> navigateToSocialPost(selectedResult)
        }
    }

    fun setCurrentVideoId(id: String) {
        currentVideoId = id
    }
}
