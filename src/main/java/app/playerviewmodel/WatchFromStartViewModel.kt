/*
 * Delegates the watch-from-start check to the injected PlaybackCheck and logs caller-reported
 * reasons wrapped in WatchFromStartError.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import app.watch.PlaybackCheck
import logging.Logger
import watchstart.WatchFromStartError

class WatchFromStartViewModel(
    private val getWatchFromStartUseCase: PlaybackCheck,
) : ViewModel() {
    fun reportError(reason: String) {
        Logger.e(WatchFromStartError(reason))
    }

    fun canWatchFromStart(): Boolean {
        return getWatchFromStartUseCase.execute()
    }
}
