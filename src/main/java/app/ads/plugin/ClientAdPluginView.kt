package app.ads.plugin

import android.widget.FrameLayout

/**
 * The view a client ad plugin draws its ad into.
 */
interface ClientAdPluginView {
    /**
     * Null when the layout holds no ad view container.
     */
    fun getAdViewLayout(): FrameLayout?
}
