/*
 * Shows or hides a badge image and its container. Views found by bindViews and text set through
 * setBadgeText meet in updateBadge, which hands the image to BadgeBinder and lets its callback set
 * visibility, so either call order works.
 */
package app.badge

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import imageloading.BadgeBinder
import app.player2.Ids

class BadgePresenter : MetricsReporter {
    private var imageView: ImageView? = null
    private var badgeView: View? = null
    private var text: String? = null

    override fun bindViews(contextView: ViewGroup?) {
        imageView = contextView?.findViewById(Ids.badgeImage)
        badgeView = contextView?.findViewById(Ids.badgeView)
        // Both views start hidden and appear only when BadgeBinder's callback passes true.
        setVisible(false)
        updateBadge()
    }

    private fun updateBadge() {
        // Null text hides the badge, while a missing image view returns without touching
        // visibility.
        val t = text ?: return setVisible(false)
        val iv = imageView ?: return
        BadgeBinder.bind(iv, t) { setVisible(it) }
    }

    private fun setVisible(visible: Boolean) {
        badgeView?.visibility = if (visible) View.VISIBLE else View.GONE
        imageView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setBadgeText(value: String?) {
        this.text = value
        updateBadge()
    }
}
