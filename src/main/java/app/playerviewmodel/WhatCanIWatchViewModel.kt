/*
 * Drives a dismissible banner: on creation it asks a use case whether to show the banner and
 * publishes Shown or Hidden through a StateFlow that starts at Initial. A tap records analytics
 * and opens a web page whose URL comes from remote config. Dismiss and undo save the
 * acknowledgement in a coroutine, then flip the state, and each also records an analytics event.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.WhatCanIWatchAnalytics
import app.navigation.NavDirection
import app.navigation.Navigator
import app.watch.SetWatchableRacesInfoAcknowledgedUseCase
import app.watch.ShouldShowWatchableRacesInfoUseCase
import app.state5.BannerState
import config.remote.RemoteConfigReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WhatCanIWatchViewModel(
    private val getWatchableRacesInfoUseCase: ShouldShowWatchableRacesInfoUseCase,
    private val setWatchableRacesInfoAcknowledgedUseCase: SetWatchableRacesInfoAcknowledgedUseCase,
    private val whatCanIWatchAnalytics: WhatCanIWatchAnalytics,
    private val remoteConfigReader: RemoteConfigReader,
    private val navigator: Navigator
) : ViewModel() {

    private val mutableState = MutableStateFlow<BannerState>(BannerState.Initial)
    val state: StateFlow<BannerState> = mutableState

    init {
        setShowRaceRightsBannerValue()
    }

    fun onBannerClicked() {
        whatCanIWatchAnalytics.track("tapped")
        val url = remoteConfigReader.getString("raceRightsBannerURL")
        navigator.navigate(NavDirection.WebDirection(url))
    }

    /**
     * doAfter runs at once, before the launched coroutine has saved the acknowledgement or hidden
     * the banner.
     */
    fun onBannerDismissed(doAfter: () -> Unit) {
        setBannerAcknowledged(true)
        whatCanIWatchAnalytics.track("dismissed")
        doAfter()
    }

    fun onUndoClicked() {
        setBannerAcknowledged(false)
        whatCanIWatchAnalytics.track("undo")
    }

    /**
     * The state changes only after execute returns, so the UI shows what was saved; true maps to
     * Hidden and false to Shown.
     */
    private fun setBannerAcknowledged(acknowledged: Boolean) {
        viewModelScope.launch {
            setWatchableRacesInfoAcknowledgedUseCase.execute(acknowledged)
            mutableState.update { if (acknowledged) BannerState.Hidden else BannerState.Shown }
        }
    }

    private fun setShowRaceRightsBannerValue() {
        viewModelScope.launch {
            val showBanner = getWatchableRacesInfoUseCase.execute()
            mutableState.update { if (showBanner) BannerState.Shown else BannerState.Hidden }
        }
    }
}
