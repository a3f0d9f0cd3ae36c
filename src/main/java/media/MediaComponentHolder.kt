package media

import android.app.Application
import app.di.feed.FeedComponent
import app.di.feed.FeedComponentFactory

/**
 * Holds the one bookmark component of the process (app.di.feed.FeedComponent: bookmarked ids and
 * the bookmark toggle the card view models use); FeedComponentFactory builds a new one on each call.
 */
object MediaComponentHolder {

    private lateinit var mediaComponent: FeedComponent

    /**
     * Built on the first call; later calls return it and ignore the app argument.
     */
    fun getMediaComponent(app: Application): FeedComponent {
        if (!::mediaComponent.isInitialized) {
            mediaComponent = FeedComponentFactory.create(app)
        }
        return mediaComponent
    }
}
