package trackingconfig

import analytics.FirebaseTrackerLogger
import analytics.TrackerLogger
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Builds the analytics logger that the app installs at start.
 */
class TrackingConfigFactory(private val context: Context) {
    fun create(): TrackerLogger = FirebaseTrackerLogger(FirebaseAnalytics.getInstance(context))
}
