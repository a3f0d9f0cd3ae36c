package app.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import kotlin.math.abs

/**
 * Controller that listens globally for layout changes in the activity,
 * and calculates the amount of padding required to animate the keyboard in for [contentView].
 */
class KeyboardPaddingController(
    window: Window,
    private val contentView: View,
    keyboardShown: () -> Unit,
    keyboardHidden: () -> Unit
) {
    private val decorViewLazy = lazy { window.decorView }

    private var keyboardShown = false

    private var navigationBarHeight: Int = 0

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Inside this initializer `keyboardShown` is the constructor callback, not the Boolean
        // property, because constructor parameters shadow same-named properties in initializers.
        updateKeyboardPadding(keyboardShown, keyboardHidden)
    }

    init {
        getDecorView().run {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            // Runs one pass straight away so the padding matches the current keyboard state
            // without waiting for the next layout. This notifies every listener on the observer.
            viewTreeObserver.dispatchOnGlobalLayout()
        }
    }

    private fun updateKeyboardPadding(
        keyboardShownCallback: () -> Unit,
        keyboardHiddenCallback: () -> Unit
    ) {
        val r = Rect()
        getDecorView().getWindowVisibleDisplayFrame(r)

        val screenHeight = getDecorView().context.resources.displayMetrics.heightPixels
        // For example, a screen height of 2000 and a visible frame bottom of 1200 give a keypad
        // height of 800. A value of zero or less means no keyboard.
        val keypadHeight = screenHeight - r.bottom

        // The last negative reading is kept and never reset, so later keyboard padding still adds
        // it.
        if (keypadHeight < 0) {
            // The bottom navigation bar shows a negative "keypad height",
            // so we cache it to include it into our calculations.
            navigationBarHeight = abs(keypadHeight)
        }

        val keyboardShowsAndNewSpace = keypadHeight > 0 &&
                contentView.paddingBottom != keypadHeight + navigationBarHeight
        val keyboardIsClosed = keypadHeight <= 0 && contentView.paddingBottom != 0

        if (keyboardShowsAndNewSpace) {
            // We've detected a change in the keyboard layout and added it to the bottom padding of the
            // [contentView]. This view expands its height to fill the parent and consume the extra keyboard space.
            contentView.setPadding(0, 0, 0, keypadHeight + navigationBarHeight)
            // The flag is set before the callback, so `isKeyboardShown()` already returns true
            // inside it.
            keyboardShown = true
            keyboardShownCallback.invoke()
        } else if (keyboardIsClosed) {
            // Keyboard is closed but the [contentView] still has extra padding attached, therefore
            // the padding is removed so the view takes the entire available space.
            keyboardHiddenCallback.invoke()
            // The hidden callback ran first, so inside it the padding and `isKeyboardShown()`
            // still reflect the open keyboard.
            contentView.setPadding(0, 0, 0, 0)
            keyboardShown = false
        }
    }

    private fun getDecorView(): View = decorViewLazy.value

    /**
     * Removes the global layout listener from the decor view's view tree observer.
     */
    fun dispose() {
        // Call this when done; otherwise the decor view's observer keeps the listener,
        // `contentView` and both callbacks reachable.
        getDecorView().viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Returns true if we've detected the open keyboard state, false if it's not open.
     */
    fun isKeyboardShown() = keyboardShown
}
