package consentmodule

import analytics.AnalyticsHolder
import android.content.Context
import app.consent.ConsentChangedListener

/**
 * Receives the general-purpose consent broadcasts that the app registers at start and passes the
 * choice on to analytics.
 */
class ConsentModule(context: Context) : ConsentChangedListener {
    override fun onAccepted() {
        AnalyticsHolder.getLogger().trackConsent(true)
    }

    override fun onRejected() {
        AnalyticsHolder.getLogger().trackConsent(false)
    }
}
