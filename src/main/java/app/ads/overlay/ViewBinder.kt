package app.ads.overlay

import android.view.View

/**
 * Binds its views under a parent view and releases them again (PlayerControlsView's fast-forward
 * and rewind listener).
 */
interface ViewBinder {
    fun attach(parent: View)

    fun release()
}
