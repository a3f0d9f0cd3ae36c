/*
 * Groups three read-only values, typed Navigator, FeedEventLogger and RemoteFlags, for
 * getFeedFragmentSubComponent.
 */
package app.di16

import app.feed.analytics.FeedEventLogger
import app.config.flags.RemoteFlags
import app.navigation.Navigator

interface FeedFragmentDependencies {
    val analyticsComponent: Navigator
    val trackingComponent: FeedEventLogger
    val imageComponent: RemoteFlags
}
