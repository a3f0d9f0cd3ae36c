/*
 * Wraps the FirebaseAnalytics instance fetched for the given context, plus that context, in
 * AnalyticsImpl to serve as Analytics.
 */
package app.di5

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.Analytics
import app.analytics.AnalyticsImpl

class AnalyticsModule {

    fun provideAnalytics(context: Context) : Analytics {

        val analytics = FirebaseAnalytics.getInstance(context)

        return AnalyticsImpl(
            context,
            analytics
        )
    }

}
