package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the view and asks for the soft keyboard; when the first request is refused (the view
 * is not laid out yet), it asks once more after the view's next layout pass.
 */
fun View.showKeyboardWithRetry() {
    requestFocus()
    val inputManager = context.getSystemService(InputMethodManager::class.java) ?: return
    if (!inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)) {
        post { inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
    }
}
