/*
 * Gets dependency-injection components from the Application, which must implement
 * FeedFragmentFactory. Both methods throw a RuntimeException for any other Application.
 */
package profile

import android.app.Application
import app.di16.SocialFeatureDependencies
import app.feed.di.FeedFragmentFactory
import di.component.NotificationsComponent
import di.component.ProfileComponent

object ProfileComponentProvider {

    fun createProfileSubComponent(
        app: Application,
        fragmentComponent: SocialFeatureDependencies
    ): ProfileComponent {
        return if (app is FeedFragmentFactory) {
            app.createProfileComponent(fragmentComponent = fragmentComponent)
        } else {
            throw RuntimeException("app must implement ProfileSubComponentProvider")
        }
    }

    /**
     * Returns the notifications component created by the app, not a profile component.
     */
    fun getProfileComponent(app: Application): NotificationsComponent {
        return if (app is FeedFragmentFactory) {
            app.createNotificationsComponent()
        } else {
            throw RuntimeException("app must implement ProfileSubComponentProvider")
        }
    }
}
