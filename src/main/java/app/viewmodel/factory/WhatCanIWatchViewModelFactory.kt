/*
 * Creates the What Can I Watch view model. The Navigator is supplied through the nested assisted
 * factory, and Dagger injects ShouldShowWatchableRacesInfoUseCase,
 * SetWatchableRacesInfoAcknowledgedUseCase, WhatCanIWatchAnalytics and RemoteConfigReader.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.WhatCanIWatchAnalytics
import app.navigation.Navigator
import app.playerviewmodel.WhatCanIWatchViewModel
import app.watch.SetWatchableRacesInfoAcknowledgedUseCase
import app.watch.ShouldShowWatchableRacesInfoUseCase
import config.remote.RemoteConfigReader
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WhatCanIWatchViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val getWatchableRacesInfoUseCase: ShouldShowWatchableRacesInfoUseCase,
    private val setWatchableRacesInfoAcknowledgedUseCase: SetWatchableRacesInfoAcknowledgedUseCase,
    private val whatCanIWatchAnalytics: WhatCanIWatchAnalytics,
    private val remoteConfigReader: RemoteConfigReader,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call builds a new WhatCanIWatchViewModel with the Navigator last. The requested
        // modelClass is not used to choose or check the type.
        return WhatCanIWatchViewModel(
            getWatchableRacesInfoUseCase,
            setWatchableRacesInfoAcknowledgedUseCase,
            whatCanIWatchAnalytics,
            remoteConfigReader,
            navigator,
        ) as T
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigator: Navigator): WhatCanIWatchViewModelFactory
    }
}
