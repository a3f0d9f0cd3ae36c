package compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Int.toDp() = with(LocalDensity.current) { this@toDp.toDp() }

/**
 * The pixel value is truncated toward zero, so 10.7 px becomes 10.
 */
@Composable
fun Dp.toPx() = with(LocalDensity.current) { this@toPx.toPx().toInt() }

/** The pixel value of [dp], truncated as [toPx] does. */
@Composable
fun dpToPx(dp: Dp) = dp.toPx()
