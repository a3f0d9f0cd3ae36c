/*
 * Factory for notification and profile components; only the profile component needs
 * SocialFeatureDependencies passed in by the caller.
 */
package app.feed.di

import app.di16.SocialFeatureDependencies
import di.component.NotificationsComponent
import di.component.ProfileComponent

interface FeedFragmentFactory {
    fun createNotificationsComponent(): NotificationsComponent
    fun createProfileComponent(fragmentComponent: SocialFeatureDependencies): ProfileComponent
}
