/*
 * Builds a new UploadAnalyticsTracker around AnalyticsHolder.get() on each call to
 * provideUploaderAnalytics.
 */
package app.uploader.di

import analytics.AnalyticsHolder
import upload.UploadAnalytics
import upload.UploadAnalyticsTracker

class UploaderAnalyticsModule  {
    

    fun provideUploaderAnalytics(): UploadAnalytics {
        return UploadAnalyticsTracker(AnalyticsHolder.get())
    }
}
