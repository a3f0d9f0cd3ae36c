/*
 * Builds a CredentialsTracker, an AddCredentialsTracker fed with the analytics instance from
 * AnalyticsHolder.
 */
package app.comments.factory

import analytics.AnalyticsHolder
import credentials.tracking.AddCredentialsTracker
import credentials.tracking.CredentialsTracker

class CommentFactory {
    fun create(): CredentialsTracker =
        AddCredentialsTracker(AnalyticsHolder.analytics())
}
