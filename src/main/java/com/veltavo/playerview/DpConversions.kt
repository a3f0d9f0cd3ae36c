package com.veltavo.playerview

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts this many dp to whole pixels at the display's density (4 dp at density 2.0 gives 8).
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
