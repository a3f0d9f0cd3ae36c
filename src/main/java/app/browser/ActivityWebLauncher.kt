/*
 * Reopens this activity's own class as single top, passing the URL in an extra for that activity
 * to open.
 */
package app.browser

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.navigation.UrlLauncher

class ActivityWebLauncher(private val activity: FragmentActivity) : UrlLauncher {
    override fun launch(url: String) {
        val intent = Intent(activity, activity.javaClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("OPEN_WEB_URL", url)
        activity.startActivity(intent)
    }
}
