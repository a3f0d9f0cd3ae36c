/*
 * Holds the player screen's state flow, which combines picture-in-picture mode with whether the
 * PiP tooltip hint has been shown. The hint status is always derived from the tooltip preference,
 * so setPipHintShown writes the preference and both hint methods recompute from it. PiP support
 * depends only on an SDK level, either passed in or read from the running device through the
 * secondary constructor.
 */
package app.playerviewmodel

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.PlayerAnalytics
import app.watch3.TooltipPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import pip.PipModeException
import app.video.ContentItem.Video
import playerstate.PipHintStatus
import playerstate.PipState
import playerstate.PlayerState

class PlayerActivityViewModel(
    private val playerAnalytics: PlayerAnalytics,
    private val toolTipStateProvider: TooltipPreferences,
    private val sdkInt: Int
) : ViewModel() {

    private val state = MutableStateFlow(PlayerState())
    internal val stateFlow = state as StateFlow<PlayerState>

    private fun computePipHintStatus(): PipHintStatus {
        return if (toolTipStateProvider.isPipTooltipShown) {
            PipHintStatus.Shown
        } else {
            PipHintStatus.NotShown
        }
    }

    fun checkPipHintShown() {
        viewModelScope.launch {
            state.update {
                it.copy(
                    pipHintStatus = computePipHintStatus()
                )
            }
        }
    }

    /**
     * With sdkInt 29, PiP is supported but auto-enter is not, so the callback receives false;
     * below API 26 the callback is never called. An IllegalStateException thrown by the callback
     * is logged, not rethrown.
     */
    fun tryEnterPipMode(onEnterPipMode: (Boolean) -> Unit) {
        try {
            if (isPipSupported()) {
                onEnterPipMode(isPipAutoEnterSupported())
            }
        } catch (e: IllegalStateException) {
            Logger.e(PipModeException(e.message))
        }
    }

    fun isPipAutoEnterSupported(): Boolean {
        return sdkInt >= Build.VERSION_CODES.S && isPipSupported()
    }

    fun isPipSupported(): Boolean {
        return sdkInt >= Build.VERSION_CODES.O
    }

    fun updatePipState(isInPipMode: Boolean, video: Video?) {
        state.update { current ->
            val pipState = if (isInPipMode) {
                // Entering PiP with a video reports that video to analytics; leaving PiP, or
                // entering with a null video, tracks nothing.
                video?.let {
                    playerAnalytics.trackVideo(
                        it.videoId,
                        it.title,
                        it.analyticsId
                    )
                }
                PipState.Active
            } else {
                PipState.Inactive
            }

            current.copy(pipState = pipState)
        }
    }

    fun setPipHintShown(isShown: Boolean = true) {
        viewModelScope.launch {
            // The preference is written first so that the recompute that follows reads the new
            // value.
            toolTipStateProvider.isPipTooltipShown = isShown
            state.update {
                it.copy(
                    pipHintStatus = computePipHintStatus()
                )
            }
        }
    }

    constructor(playerAnalytics: PlayerAnalytics, toolTipStateProvider: TooltipPreferences) : this(
        playerAnalytics,
        toolTipStateProvider,
        Build.VERSION.SDK_INT
    )
}
