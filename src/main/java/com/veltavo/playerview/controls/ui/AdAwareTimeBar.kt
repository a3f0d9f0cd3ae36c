/*
 * Lets media fast-forward and rewind keys scrub like the D-pad, with a key step derived from the
 * player's seek increment, and shortens the shown duration by the position an attached
 * CastPositionTracker last reported.
 */
package com.veltavo.playerview.controls.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.veltavo.playerview.MediaPlayerProvider
import com.google.android.exoplayer2.ui.DefaultTimeBar
import app.ads.overlay3.CastPositionTracker

class AdAwareTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr)  {

    private var adTimeConversionHandler: CastPositionTracker? = null

    var scrubStepDuration: Int = 1000
        set(value) {
            field = value
            setKeyTimeIncrement(value.toLong())
        }

    init {
        // This is half the provider's seek increment, with a floor of 1000 ms: 10000 gives 5000,
        // and 1500 gives 1000.
        val speedIncrement = maxOf(MediaPlayerProvider.getInstance().seekIncrementMs() / 2, 1000)
        setKeyTimeIncrement(speedIncrement.toLong())
        scrubStepDuration = speedIncrement
    }

    fun setAdTimeConversionHandler(playerTimeConversionUtil: CastPositionTracker) {
        adTimeConversionHandler = playerTimeConversionUtil
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Media keys become D-pad keys, which DefaultTimeBar already turns into steps of the key
        // time increment.
        val mapKeyCode = when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> KeyEvent.KEYCODE_DPAD_RIGHT
            KeyEvent.KEYCODE_MEDIA_REWIND -> KeyEvent.KEYCODE_DPAD_LEFT
            else -> keyCode
        }
        return super.onKeyDown(mapKeyCode, event)
    }

    override fun setDuration(durationMs: Long) {
        // Example: 60000 ms with a last known position of 15000 gives 45000, and a position past
        // the duration clamps to 0. A newly set handler only takes effect on the next call here.
        super.setDuration(maxOf(0L, durationMs - (adTimeConversionHandler?.lastKnownPositionMs ?: 0L)))
    }

    companion object
}
