package app.di9

import analytics.AnalyticsHolder
import app.analytics.DisplayNameAnalytics
import app.analytics4.CustomEvent

/** The display-name prompt's analytics, sent through the app's analytics logger. */
class ExtraModule {
    fun provideContentScreenSource(): DisplayNameAnalytics = object : DisplayNameAnalytics {
        override fun trackDisplayNamePromptShown() = log("display_name_prompt_shown")

        override fun trackDisplayPromptCancelled() = log("display_name_prompt_cancelled")

        override fun trackDisplayPromptAccepted() = log("display_name_prompt_accepted")

        private fun log(type: String) = AnalyticsHolder.analytics.log(CustomEvent(type))
    }
}
