/*
 * Shows the up-next card and animates a countdown bar whose natural end reports onPlaybackStopped
 * to a PlayerCallbacks presenter, which Koin injects with this view as its parameter. The
 * presenter drives the view through the setNext methods, showNextUp, dismiss and updateCountdown,
 * which replaces countdownAnimator. That animator is the shared state: hideNextUp and
 * onNextUpTimeout pause and resume it, while cancelling, accepting, detaching and ON_STOP strip
 * its listeners so a later end no longer reaches the presenter. Clicks and focus reach the
 * presenter only after attachPlayer has wired them.
 */
package com.veltavo.playnext

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import device.isTelevision
import app.di12.KoinHolder
import imageloading.setImageUrl
import app.logging2.DiscoLogger as PlayerLogger
import app.player3.AnimatorFactory
import app.player3.PlayerCallbacks
import app.player3.PlayerCallbacks.NextUpListener
import app.player2.Dimens
import app.player2.Ids
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import app.player.control.PlayerController
import playermodel.PlayerEventSource
import player.model.PlayerQueue
import player.model.PlayerStateSource

class PlayNextOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinHolder.getOrInitKoin(context),
    private val objectAnimatorFactory: AnimatorFactory = AnimatorFactory()
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver, PlayerController, NextUpListener {

    /**
     * The delegate resolves lazily, but the init block below uses it, so resolution happens during
     * construction.
     */
    private val presenter by koinInstance.inject<PlayerCallbacks> {
        parametersOf(this)
    }

    /**
     * Each child is looked up on first use rather than while the view is being constructed.
     */
    private val thumbnail by lazy { findViewById<ImageView>(Ids.thumbnail) }
    private val textViewExtraInfo by lazy { findViewById<TextView>(Ids.extraInfo) }
    private val closeLayout by lazy { findViewById<View>(Ids.closeLayout) }
    private val textViewSubtitle by lazy { findViewById<TextView>(Ids.subtitle) }
    private val textViewTitle by lazy { findViewById<TextView>(Ids.title) }
    private val progressBarCountdown by lazy { findViewById<ProgressBar>(Ids.progressBarCountdown) }

    /**
     * Holds the running countdown. It is null before the first updateCountdown and after a
     * countdown runs to its end.
     */
    private var countdownAnimator: ObjectAnimator? = null

    init {
        presenter.onPlaybackStarted()
    }

    private fun cancelCountdown() {
        // Detach the end listener so the running countdown no longer notifies the presenter
        countdownAnimator?.removeAllListeners()
        // The animator is not cancelled, so the bar keeps draining toward 0, just without a
        // callback at the end.
        presenter.hideControls()
    }

    override fun <V> attachPlayer(player: V) where V : PlayerQueue, V : PlayerStateSource, V : PlayerEventSource {
        presenter.attachPlayer(player)

        // Clicking the bar or the thumbnail cancels the countdown, while the close area releases
        // the presenter instead.
        progressBarCountdown.setOnClickListener { cancelCountdown() }
        thumbnail.setOnClickListener { cancelCountdown() }
        closeLayout.setOnClickListener { presenter.release() }
        // This focus change includes the focus that setNextThumbnail requests on TV, so on TV the
        // presenter hears about it once a thumbnail is set.
        thumbnail.setOnFocusChangeListener { view, hasFocus ->
            presenter.setControlsVisible(view, hasFocus)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        presenter.onPlaybackEnded()

        // Stripping listeners after onPlaybackEnded keeps a countdown that finishes after detach
        // from calling onPlaybackStopped.
        countdownAnimator?.removeAllListeners()
    }

    override fun setNextTitle(title: String) {
        textViewTitle.text = title
    }

    override fun setNextExtraInfo(extraInfo: String) {
        textViewExtraInfo.text = extraInfo
    }

    override fun setNextSubtitle(title: String) {
        textViewSubtitle?.text = title
    }

    override fun setNextThumbnail(url: String) {
        thumbnail.setImageUrl(url, Dimens.thumbnailWidth)

        // On TV, move focus to the thumbnail
        if (context.isTelevision()) {
            thumbnail.requestFocusFromTouch()
        }
    }

    override fun dismiss() {
        visibility = View.GONE
    }

    override fun showNextUp() {
        visibility = View.VISIBLE
    }

    override fun onNextUpAccepted() {
        countdownAnimator?.removeAllListeners()
    }

    override fun onNextUpTimeout() {
        // This only continues a countdown paused by hideNextUp and never restarts it from full.
        countdownAnimator?.resume()
    }

    override fun hideNextUp() {
        countdownAnimator?.pause()
    }

    override fun updateCountdown(seconds: Int, millis: Long) {
        PlayerLogger.logVerbose("setCountdownProgressBar, $seconds - $millis")

        progressBarCountdown?.max = seconds
        // Max and progress both equal seconds, so the bar starts full. With seconds 10 and millis
        // 8000, it drains from 10 to 0 over 8 seconds.
        progressBarCountdown?.progress = seconds

        // The previous animator is stopped, with its listeners removed first so its end can no longer call
        // onPlaybackStopped.
        countdownAnimator?.removeAllListeners()
        countdownAnimator?.cancel()
        val progressAnimator = objectAnimatorFactory.createIntAnimator(progressBarCountdown, "progress", seconds, 0)

        progressAnimator.duration = millis

        progressAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // Clearing the field means later cancel, accept or stop calls find no animator to
                // act on.
                countdownAnimator = null
                presenter.onPlaybackStopped()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })

        progressAnimator.start()
        // The field is stored only after start and replaces the reference to the animator
        // cancelled above.
        countdownAnimator = progressAnimator
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Only the end callback goes away, so the bar may keep animating but will not report
        // onPlaybackStopped after the stop.
        countdownAnimator?.removeAllListeners()
    }

    companion object
}
