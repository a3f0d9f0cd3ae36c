/*
 * Groups four read-only values for the social feature, typed Navigator, EventTracker,
 * TabVisibility and RemoteConfigParser.
 */
package app.di16

import app.analytics3.EventTracker
import app.activitytab.TabVisibility
import app.navigation.Navigator
import config.remote.RemoteConfigParser

interface SocialFeatureDependencies {
    val analyticsComponent: Navigator
    val imageComponent: EventTracker
    val feedComponent: TabVisibility
    val bookmarksComponent: RemoteConfigParser
}
