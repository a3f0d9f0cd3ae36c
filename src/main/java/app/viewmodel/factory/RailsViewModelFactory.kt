/*
 * Builds the view model behind the rails watch screen. The Navigator arrives through the nested
 * assisted factory, and Dagger injects nine other dependencies: the subscriptions, anonymous-user
 * and flow use cases, two analytics trackers, RailsExperimentProvider, RemoteConfigReader,
 * FirebaseIdStatusProvider and PipEligibility. Each create call passes them in by position into a
 * new WatchViewModel, whatever modelClass asks for.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.RailInteractionAnalytics
import app.analytics.VideoAnalyticsTracker
import app.navigation.Navigator
import app.playerviewmodel.PipEligibility
import app.playerviewmodel.WatchViewModel
import app.usecase.FlowUseCase
import account.IsAnonymousUseCase
import app.watch.RailsExperimentProvider
import auth.usecase.FirebaseIdStatusProvider
import config.remote.RemoteConfigReader
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import solvenia.usecase.ActiveSubscriptionsUseCase

class RailsViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val activeSubUseCase: ActiveSubscriptionsUseCase,
    private val videoDetailsAnalytics: VideoAnalyticsTracker,
    private val railInteractionAnalytics: RailInteractionAnalytics,
    private val getRailsExperimentUseCase: RailsExperimentProvider,
    private val remoteConfigReader: RemoteConfigReader,
    private val fetchAnonymousUseCase: IsAnonymousUseCase,
    private val firebaseIdUseCase: FirebaseIdStatusProvider,
    private val playerConfiguration: PipEligibility,
    private val observeUserLoggedStatusUseCase: FlowUseCase,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The arguments are positional and follow WatchViewModel's constructor order, with the
        // subscription use case ahead of the Navigator. Reordering these lines changes which value
        // each parameter receives.
        return WatchViewModel(
            activeSubUseCase,
            navigator,
            videoDetailsAnalytics,
            railInteractionAnalytics,
            getRailsExperimentUseCase,
            remoteConfigReader,
            fetchAnonymousUseCase,
            firebaseIdUseCase,
            playerConfiguration,
            observeUserLoggedStatusUseCase
        ) as T
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigator: Navigator): RailsViewModelFactory
    }
}
