/*
 * Gets feed-related components from the Application by checking that it is a FeedRootComponent and
 * calling the matching create method. Every method repeats the same check and throws
 * RuntimeException otherwise, so callers must pass an Application that implements
 * FeedRootComponent. Each call invokes a create method again; nothing is cached here.
 */
package app.di16

import android.app.Application
import app.feed.di.FeedRootComponent
import di.component.CardOptionsComponent
import di.component.FeedFragmentComponent
import di.component.SingleCardComponent
import di.component.UiViewComponent

object FeedSubComponentResolver {

    fun getFeedSubComponent(app: Application): CardOptionsComponent {
        // Kotlin's smart cast after the is check lets the create call run directly on app.
        return if (app is FeedRootComponent) {
            app.createCardOptionsComponent()
        } else {
            throw RuntimeException(
                "app must implement FeedSubComponentProvider")
        }
    }

    fun getFeedListSubComponent(app: Application): UiViewComponent {
        return if (app is FeedRootComponent) {
            app.createUiViewComponent()
        } else {
            throw RuntimeException(
                "app must implement FeedListSubComponentProvider")
        }
    }

    /**
     * feedFragCom reaches createFeedFragmentComponent unchanged, and only after the app type check
     * passes.
     */
    fun getFeedFragmentSubComponent(
        app: Application,
        feedFragCom: FeedFragmentDependencies
    ): FeedFragmentComponent {
        return if (app is FeedRootComponent) {
            app.createFeedFragmentComponent(feedFragCom)
        } else {
            throw RuntimeException(
                "app must implement FeedSubComponentProvider")
        }
    }

    fun getSingleCardSubComponent(app: Application): SingleCardComponent {
        return if (app is FeedRootComponent) {
            app.createSingleCardComponent()
        } else {
            throw RuntimeException(
                "app must implement SingleCardSubComponentProvider")
        }
    }
}
