/*
 * Builds the standalone hero video view model. A Navigator given through the nested assisted
 * factory is combined with ten injected dependencies: the subscription and anonymous-user use
 * cases, VideoAnalyticsTracker, both availability use cases, the countdown timer and dynamic link
 * use cases, RemoteConfigReader, PlayerPlaybackController and PipEligibility. Each create call
 * returns a new HeroStandaloneViewModel and ignores modelClass.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.VideoAnalyticsTracker
import app.navigation.Navigator
import app.playerviewmodel.HeroStandaloneViewModel
import app.playerviewmodel.PipEligibility
import app.watch.GetDynamicLinkUseCase
import app.watch.CountDownTimerUseCase
import app.watch.PlayerPlaybackController
import app.watch.VideoAvailabilityUseCase
import app.watch.VideoAvailabilityUseCase2
import config.remote.RemoteConfigReader
import account.IsAnonymousUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import solvenia.usecase.ActiveSubscriptionsUseCase

class VideoDetailsViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val activeSubUseCase: ActiveSubscriptionsUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val videoDetailsAnalytics: VideoAnalyticsTracker,
    private val addFavouriteUseCase: VideoAvailabilityUseCase,
    private val removeFavouriteUseCase: VideoAvailabilityUseCase2,
    private val getVideoAvailableUseCase: CountDownTimerUseCase,
    private val getDynamicLinkUseCase: GetDynamicLinkUseCase,
    private val remoteConfigReader: RemoteConfigReader,
    private val setWatchFromStartUseCase: PlayerPlaybackController,
    private val playerConfiguration: PipEligibility,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The order follows HeroStandaloneViewModel's constructor, with the Navigator eighth,
        // after the dynamic link use case and before remote config. The arguments are positional,
        // so moving a line reassigns parameters.
        return HeroStandaloneViewModel(
            activeSubUseCase,
            isAnonymousUseCase,
            videoDetailsAnalytics,
            addFavouriteUseCase,
            removeFavouriteUseCase,
            getVideoAvailableUseCase,
            getDynamicLinkUseCase,
            navigator,
            remoteConfigReader,
            setWatchFromStartUseCase,
            playerConfiguration,
        ) as T
    }


    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigator: Navigator): VideoDetailsViewModelFactory
    }
}
