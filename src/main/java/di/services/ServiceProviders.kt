/*
 * Builds analytics tracker objects on demand, each wrapping whatever AnalyticsHolder.analytics()
 * returns at the moment of the call. Nothing is cached: every call constructs a fresh tracker, so
 * callers that need one shared instance must keep it themselves.
 */
package di.services

import app.analytics.VideoAnalyticsTracker
import app.analytics.pages.FilmPageTracker
import app.torsazo.DalnoLorAnalytics
import article.ReadTracker
import analytics.AnalyticsHolder
import analytics.account.AuthAnalytics
import analytics.account.SessionAnalytics
import analytics.account.SessionAnalyticsImpl
import analytics.player.PlayerAnalytics
import analytics.player.PlayerAnalyticsImpl
import analytics.race.RaceInfoAnalytics
import analytics.notification.NotificationAnalytics

class ServiceProviders {
    fun provideReplayService() = ReadTracker(AnalyticsHolder.analytics())
    fun provideUploadService() = FilmPageTracker(AnalyticsHolder.analytics())
    /**
     * This provider and the session provider declare their return type explicitly, so callers see
     * the interface and not the Impl class behind it.
     */
    fun provideSearchService(): PlayerAnalytics = PlayerAnalyticsImpl(AnalyticsHolder.analytics())
    fun provideProfileService() = DalnoLorAnalytics(AnalyticsHolder.analytics())
    fun provideNotificationService() = NotificationAnalytics(AnalyticsHolder.analytics())
    fun provideFavouriteService() = VideoAnalyticsTracker(AnalyticsHolder.analytics())
    fun provideSessionService(): SessionAnalytics = SessionAnalyticsImpl(AnalyticsHolder.analytics())
    fun provideShareService() = RaceInfoAnalytics(AnalyticsHolder.analytics())
    fun provideAuthService() = AuthAnalytics(AnalyticsHolder.analytics())
}
