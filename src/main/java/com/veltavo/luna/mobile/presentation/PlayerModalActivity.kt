/*
 * Modal activity for the player that forwards key presses to a key-press view model and manages
 * picture-in-picture. Both view models are fetched through Koin lazily, on first use. When the
 * user leaves, it tries to enter picture-in-picture if supported. Mode changes are reported to the
 * picture-in-picture view model, and stopping while in that mode finishes the activity.
 */
package com.veltavo.luna.mobile.presentation

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.keypress.KeyPressViewModel
import app.keypress.PictureInPictureViewModel
import com.veltavo.luna.presentation.LunaMarker
import com.veltavo.luna.presentation.LunaModalActivityBase
import kotlinx.coroutines.launch
import luna.pageloader.LunaPageLoaderFragment
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class PlayerModalActivity : LunaModalActivityBase(), LunaMarker {

    private val playerViewModelLazy: Lazy<KeyPressViewModel> =
        lazy { getViewModel<KeyPressViewModel>() }
    private val playerStateLazy: Lazy<PictureInPictureViewModel> =
        lazy { getViewModel<PictureInPictureViewModel>() }

    private var isPlaybackFinished = false

    /**
     * Auto-enter is switched on only when the view model reports it available, but entry is
     * attempted either way. An IllegalStateException is logged and swallowed.
     */
    private fun enterPictureInPicture() {
        try {
            val params = PictureInPictureParams.Builder()
            val pipEnabled = getPlayerStateViewModel().isPictureInPictureAvailable()
            if (pipEnabled) params.setAutoEnterEnabled(true)

            enterPictureInPictureMode(
                params.build()
            )
        } catch (error: IllegalStateException) {
            Timber.e("Error entering PiP mode")
        }
    }

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    private fun getPlayerViewModel() = playerViewModelLazy.value
    private fun getPlayerStateViewModel() = playerStateLazy.value

    /**
     * Full screen is allowed only once isPlaybackFinished becomes true.
     */
    override val isFullScreenAllowed: Boolean get() = isPlaybackFinished

    override fun createPresenter(): LunaPageLoaderFragment {
        return LunaPageLoaderFragment()
    }

    //Activity
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        getPlayerViewModel().onKeyPress(keyCode, event)
        // The view model sees every key before default handling, and the default result is
        // returned.
        return super.onKeyDown(keyCode, event)
    }

    override fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig)
        getPlayerStateViewModel().trackPictureInPictureState(inPictureInPictureMode)
    }

    override fun onStop() {
        super.onStop()
        // Finishing here means a stop that happens while in picture-in-picture closes the activity
        // rather than leaving it in the background.
        if (getPlayerStateViewModel().isPictureInPictureSupported() && isInPictureInPictureMode) {
            finish()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        lifecycleScope.launch {
            val isPipSupported = getPlayerStateViewModel().isPictureInPictureSupported()
            // The coroutine may run after the hint returns, so finishing and destroyed state are
            // checked at that point before entering.
            if (isPipSupported && !isFinishing && !isDestroyed) {
                enterPictureInPicture()
            }
        }
    }
}
