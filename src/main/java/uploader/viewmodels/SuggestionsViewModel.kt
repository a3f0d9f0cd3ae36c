/*
 * Backs a suggestions list of two fixed items, Create then Login, and routes clicks on them to
 * navigation. It also exposes an AccessStatus for ContentType.Posts as a StateFlow.
 */
package uploader.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content2.AccessStatus
import app.content2.ContentType
import app.epoxy2.ViewIds
import app.feed.moderation.BannedStatusUseCase
import app.navigation.NavDirection
import app.navigation.Navigator
import app.navigation2.NavigationDirection
import com.cytario.tourmalet.navigation.utils.toUriString as toNavigationUri
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import suggestions.SuggestionItem

class SuggestionsViewModel(
        private val navigator: Navigator,
        getUserBannedStatusUseCase: BannedStatusUseCase

    ) : ViewModel() {
        val items = listOf(
            SuggestionItem.Create,
            SuggestionItem.Login
        )



        /**
         * WhileSubscribed() with no timeout collects the use case's flow only while something
         * observes it and stops as soon as the last observer leaves; readers see Allowed until the
         * first emission.
         */
        private val _bannedStatusState: StateFlow<AccessStatus> =
            getUserBannedStatusUseCase.execute(ContentType.Posts)
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = AccessStatus.Allowed
                )

        val bannedStatus = _bannedStatusState

         /**
          * Create goes to an internal destination by resource id, and Login goes to a URI built
          * from LoginDirection; any other item does nothing.
          */
         fun onItemClicked(item: SuggestionItem) {
            if (item is SuggestionItem.Create) {
                navigator.navigate(NavDirection.InternalResId(ViewIds.createDestination))
            } else if (item is SuggestionItem.Login) {
                navigator.navigate(NavDirection.UriDirection(NavigationDirection.LoginDirection.toNavigationUri()))
            }
        }
    }
