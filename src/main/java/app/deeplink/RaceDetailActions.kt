/*
 * Callbacks and state a race detail screen uses to react to clicks, subscription prompts,
 * navigation events and refresh, retry, back or close requests.
 */
package app.deeplink

import app.state5.WatchState
import kotlinx.coroutines.flow.Flow
import profile.model.AuthState
import app.navigation3.NavigationTarget
import navigation.events.NavigationEvent
import video.VideoOnActionParams as RaceItem

interface RaceDetailActions {
    val uiState: Flow<AuthState>
    val adState: NavigationTarget
    fun onItemClicked(item: RaceItem)
    fun openVideo(item: RaceItem)
    fun onSubscribe(watchState: WatchState, watchState2: () -> Unit)
    fun onEvent(event: NavigationEvent)
    /**
     * The purchase result for sku comes back through callback, not as a return value.
     */
    fun checkPurchase(sku: String, callback: (Boolean) -> Unit)
    fun onBack()
    fun onRetry(action: () -> Unit)
    fun onRefresh()
    fun onClose()
}
