package com.veltavo.luna.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.veltavo.luna.presentation.presenter.VideoContainerPresenter
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.playerview.DiscoveryPlayerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.collection.Video
import app.platform.isNotNull
import player.model.PlaybackAction

 /**
 * The Video Container view is meant to display any videos.
 */
open class VideoContainerView @JvmOverloads internal constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    private val presenter: VideoContainerPresenter = VideoContainerPresenter(),
) : DiscoveryPlayerView(context, attrs, defStyle) {

    /**
     * A stream of playback actions published by the presenter
     * */
    open val playbackEvents get(): Observable<PlaybackAction> = presenter.getFullscreenModeObservable()

    /**
     * A subject that publishes the up next video
     * */
    val upNextVideoSubject get(): PublishSubject<Video> = presenter.getCurrentVideoObservable()

    /**
     * a listener that is fired when the orientation of the device changes
     * */
    private var screenOrientationChangeHandler: ((orientation: Int, playerIsFullscreen: Boolean) -> Unit)?
        get() = presenter.getOrientationListener()
        set(value) = presenter.setOrientationListener(value)

    /**
     * offers option to automatically play the next video upon completion
     * */
    var autoPlayUpNext: Boolean
        get() = presenter.upNextEnabled
        set(value) { presenter.upNextEnabled = value }

    /**
     * when true will automatically play the next video upon completion, by fetching the next video
     * */
    var autoFetchNextVideo: Boolean
        get() = presenter.autoPlay
        set(value) { presenter.autoPlay = value }

    /**
     * Attaches this view to the presenter and binds the player events
     * @param lifecycleOwner [LifecycleOwner] of the host activity
     * */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // The player is attached before events are bound.
        presenter.attachPlayer(discoveryPlayerView = this, lifecycleOwner = lifecycleOwner)
        presenter.bindPlayerEvents()
    }

    /**
     * Unbinds the player events so that it no longer receives event from the player
     * */
    fun unbindLifecycle() {
        presenter.unbindPlayer()
    }

    /**
     * Events are rebound on each window attach and unbound on detach, so they flow only while the
     * view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindPlayerEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbindPlayer()
    }

    /**
     * Attaches the player without binding events. Binding happens on the next window attach.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        presenter.attachPlayer(discoveryPlayerView = this, lifecycleOwner = lifecycleOwner)
    }

    /**
     * Sets the handler to trigger when the orientation of the screen changes
     * @param listener is the event that will be triggered when orientation changes
     * */
    fun setOrientationChangeHandler(listener: (orientation: Int, playerIsFullscreen: Boolean) -> Unit) {
        // Stored in the presenter. From now on isScreenOrientationHandled returns true.
        screenOrientationChangeHandler = listener
    }

    /**
     * Seek to position
     * */
    open fun seekTo(seekPosition: Int) {
        presenter.notifyPlayerEvent(seekPosition)
    }

    open fun release() {
        presenter.showUpNextOverlay()
    }

    open fun onOrientationChanged(orientation: LunaOrientationListener.Orientation, playerIsFullScreen: Boolean) {
        presenter.onOrientationChanged(orientation, playerIsFullScreen)
    }

    /**
     * @return true if an orientation change handler is set
     * */
    fun isScreenOrientationHandled() = screenOrientationChangeHandler.isNotNull()

    /**
     * loads and starts playing the video
     * @param video the video data that is being loaded
     * @param autoPlay whether the video comes from a deep-linked page load (its reason is then AUTO)
     * @param autoPlayUpNextVideo whether to reset the start position (watch from the start)
     * */
    open fun loadVideo(video: Video, autoPlay: Boolean, autoPlayUpNextVideo: Boolean) {
        presenter.playVideo(video = video, fromDeeplinkedPageLoad = autoPlay, resetStartPosition = autoPlayUpNextVideo)
    }
}
