/*
 * Shows a debug panel over the player that stays hidden until an enable event arrives. On attach
 * it subscribes to the manager's info stream. Each Information event refills the text rows from
 * the event and from the info store, and hides any row whose text is null or empty. Each
 * EnableState event shows or hides the whole panel. On detach it disposes the manager and drops
 * the subscription, and sizing is taken from AspectRatioMeasurer before ConstraintLayout measures.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.veltavo.playerview.AspectRatioMeasurer
import debugoverlay.DebugInfoStore
import debugoverlay.OverlayEvent
import debugoverlay.PlayerDebugViewManager
import app.di12.KoinHolder
import app.di12.PlayerScope
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import app.player2.Ids

class PlayerDebugOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * The player session's scope, which the player view opens first. The manager and the info store
     * are resolved from it lazily, on first use.
     */
    private val scope = koinInstance.getOrCreateScope("playerSession", PlayerScope.scope)
    private val playerDebugViewManager: PlayerDebugViewManager by lazy { scope.get() }
    private val extraDebugInfoHelper: DebugInfoStore by lazy { scope.get() }
    /**
     * Each row is found by id on first access, which happens when the first Information event is
     * handled, after the children have been inflated.
     */
    private val overlayDebugInfo: TextView by lazy { findViewById(Ids.overlayDebugInfo) }
    private val overlayErrorInfo: TextView by lazy { findViewById(Ids.overlayErrorInfo) }
    private val captionsInfo: TextView by lazy { findViewById(Ids.captions_info) }
    private val selectedCaption: TextView by lazy { findViewById(Ids.selected_caption) }
    private val selectedAudio: TextView by lazy { findViewById(Ids.selected_audio) }
    private val audioTracks: TextView by lazy { findViewById(Ids.audio_tracks) }
    private val playingVideoSegmentUrl: TextView by lazy { findViewById(Ids.playingVideoSegmentUrl) }
    private val playingAudioSegmentUrl: TextView by lazy { findViewById(Ids.playingAudioSegmentUrl) }
    private val loadingVideoSegmentUrl: TextView by lazy { findViewById(Ids.loadingVideoSegmentUrl) }
    private val loadingAudioSegmentUrl: TextView by lazy { findViewById(Ids.loadingAudioSegmentUrl) }

    /**
     * Holds the info-stream subscription made on attach; clear, rather than dispose, leaves it
     * usable for the subscription added on a later re-attach.
     */
    private val disposables = CompositeDisposable()
    private val measureHelper = AspectRatioMeasurer(this)

    init {
        // The panel starts hidden; only an EnableState event with isEnabled true makes it visible.
        visibility = View.GONE
    }

    private fun handleState(event: OverlayEvent) {
        // Event types other than the two handled here are ignored.
        when (event) {
            is OverlayEvent.Information -> {
                // Every Information event rewrites all ten rows, so a row whose entry has become
                // null or empty is hidden instead of keeping its last text.
                overlayDebugInfo.setTextOrHide(event.debugInfo)
                overlayErrorInfo.setTextOrHide(extraDebugInfoHelper.getInfoText("Exception"))
                captionsInfo.setTextOrHide(extraDebugInfoHelper.getInfoText("AvailableCaptions"))
                audioTracks.setTextOrHide(extraDebugInfoHelper.getInfoText("AvailableAudios"))
                selectedCaption.setTextOrHide(extraDebugInfoHelper.getInfoText("SelectedCaptionTrack"))
                selectedAudio.setTextOrHide(extraDebugInfoHelper.getInfoText("SelectedAudioTrack"))
                // The second argument separates entries under the same key, so "VideoSegmentUrl"
                // with "Playing" and with "Loading" fill two different rows.
                playingVideoSegmentUrl.setTextOrHide(extraDebugInfoHelper.getInfoText("VideoSegmentUrl", "Playing"))
                playingAudioSegmentUrl.setTextOrHide(extraDebugInfoHelper.getInfoText("AudioSegmentUrl", "Playing"))
                loadingVideoSegmentUrl.setTextOrHide(extraDebugInfoHelper.getInfoText("VideoSegmentUrl", "Loading"))
                loadingAudioSegmentUrl.setTextOrHide(extraDebugInfoHelper.getInfoText("AudioSegmentUrl", "Loading"))
            }
            is OverlayEvent.EnableState -> {
                // Only the container's visibility changes; each row keeps the visibility its last
                // setTextOrHide call gave it.
                this.visibility = if (event.isEnabled) View.VISIBLE else View.GONE
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Both null and "" hide the row; text is assigned only when the row is shown, so a hidden row
     * still holds its previous text.
     */
    private fun TextView.setTextOrHide(value: String?) {
        if (value.isNullOrEmpty()) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            this.text = value
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new subscription is added on each attach, and no scheduler is applied here, so
        // handleState runs on whatever thread the subject emits on.
        disposables.add(playerDebugViewManager.infoSubject().subscribe(this::handleState))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The manager resolved from the session scope is disposed first, then this view's own
        // subscription is dropped.
        playerDebugViewManager.dispose()
        disposables.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The values the helper returns are passed on as the measure specs, so ConstraintLayout
        // lays out its children within the size the aspect-ratio helper chose.
        val measurements = measureHelper.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measurements.measuredWidth, measurements.measuredHeight)
    }
}
