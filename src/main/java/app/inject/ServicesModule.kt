/*
 * Creates analytics wrappers for sign-in, profile and onboarding, each wrapping the
 * AnalyticsHolder.analytics value read at the moment of the call.
 */
package app.inject

import analytics.AnalyticsHolder
import app.analytics.AuthAnalytics
import app.analytics.OnboardingAnalytics
import accountfeature.profile.viewmodel.ProfileAnalytics
import accountfeature.profile.viewmodel.ProfileAnalytics as ProfileAnalyticsImpl

class ServicesModule {

    fun provideAnalytics(): AuthAnalytics {
        return AuthAnalytics(AnalyticsHolder.analytics)
    }

    fun provideProfileService(): ProfileAnalytics {
        // ProfileAnalytics is imported under two names that refer to one class, so the declared
        // return type and the constructor are the same type.
        return ProfileAnalyticsImpl(AnalyticsHolder.analytics)
    }

    fun provideLinksService(): OnboardingAnalytics {
        return OnboardingAnalytics(AnalyticsHolder.analytics)
    }
}
