package com.veltavo.playerview

import android.view.View
import android.view.View.MeasureSpec
import player.model.VideoSize
import kotlin.math.roundToInt

/**
 * Keeps a player view at its video's aspect ratio: [measure] turns the specs the parent offers into
 * exact specs of that ratio, which the view hands on to its own measuring. Until a video size is
 * known, or when the parent leaves the width open, the specs pass through unchanged.
 */
class AspectRatioMeasurer(private val view: View) {

    class Measurement(val measuredWidth: Int, val measuredHeight: Int)

    private var aspectRatio = 0f

    fun onVideoSizeChanged(videoSize: VideoSize) {
        val ratio = if (videoSize.width > 0 && videoSize.height > 0) videoSize.width.toFloat() / videoSize.height else 0f
        if (ratio != aspectRatio) {
            aspectRatio = ratio
            view.requestLayout()
        }
    }

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Measurement {
        if (aspectRatio <= 0f || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return Measurement(widthMeasureSpec, heightMeasureSpec)
        }
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = (width / aspectRatio).roundToInt()
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Too tall for the height offered: fit the height and narrow the width instead.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight
            width = (height * aspectRatio).roundToInt()
        }
        return Measurement(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
