/*
 * Removes a global layout listener from a view's tree observer when the owning DisposableEffect
 * leaves composition or its key changes, so the listener does not outlive it.
 */
package app.composables

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class GlobalLayoutDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
