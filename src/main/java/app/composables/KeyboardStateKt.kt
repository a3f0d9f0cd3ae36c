/*
 * Exposes whether the soft keyboard looks open as Compose state, recomputed on each global layout
 * of the current view. The listener is registered in a DisposableEffect keyed on the view, and
 * GlobalLayoutDisposable removes it.
 */
package app.composables

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
internal fun keyboardAsState(): State<KeyboardState> {
    // Starts as Closed until the first layout callback runs.
    val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = android.graphics.Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            // Height below the visible frame counts as keyboard when it exceeds 15% of the root
            // height: with a 2000 px root and frame bottom at 1200, 800 > 300 gives Opened.
            keyboardState.value = if (keypadHeight > (screenHeight * 0.15)) {
                KeyboardState.Opened
            } else {
                KeyboardState.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        GlobalLayoutDisposable(
            view = view,
            listener = onGlobalListener,
        )
    }
    return keyboardState
}
