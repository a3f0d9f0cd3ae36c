/*
 * Hosts a Compose banner that renders whatCanIWatch from WhatCanIWatchViewModel state and reports
 * clicks and dismissals back to the view model. Dismissing passes a callback through which an undo
 * action is registered with the RaceDetailActions host via WatchRailController, and that undo
 * calls onUndoClicked.
 */
package app.tiles

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.FragmentActivity
import app.luna.labels.WhatCanIWatch as whatCanIWatch
import app.playerviewmodel.WhatCanIWatchViewModel
import app.viewmodel.host.ContentViewModelProvider
import kotlinx.coroutines.flow.Flow
import profile.model.AuthState

class WhatCanIWatchBannerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Both helpers cast the context, so the view must be created with a FragmentActivity.
     */
    private val viewModelHolder = ContentViewModelProvider(context as FragmentActivity)
    private val railController = WatchRailController(context as FragmentActivity)
    private val viewModel: WhatCanIWatchViewModel = viewModelHolder.getViewModel()

    @Composable
    override fun Content() {
        // Collecting as state recomposes the banner each time the view model emits a new state.
        val playerState by viewModel.state.collectAsState()

        whatCanIWatch(
            playerState,
            onClick = {
                viewModel.onBannerClicked()
            },
            onClose = {
                viewModel.onBannerDismissed {
                    setOnUndo { viewModel.onUndoClicked() }
                }
            }
        )
    }

    fun getObserverUserLoggedStatus(): Flow<AuthState>? {
        return railController.observeUserLoggedStatus()
    }

    fun getViewModel(): WhatCanIWatchViewModel {
        return viewModelHolder.getViewModel()
    }

    fun setOnUndo(onUndo: () -> Unit) {
        railController.setUndoAction(onUndo)
    }
}
