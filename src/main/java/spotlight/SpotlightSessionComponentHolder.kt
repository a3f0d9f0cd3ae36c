package spotlight

import android.app.Application
import app.di.AppComponent
import app.di.AppComponentFactory

/**
 * Holds the one feed session component of the process (app.di.AppComponent: feed repository,
 * post lookup and feed use cases) that the feed, card options and uploader graphs depend on.
 */
object SpotlightSessionComponentHolder {

    private lateinit var spotlightSessionComponent: AppComponent

    /**
     * Built on the first call; later calls return it and ignore the app argument.
     */
    fun getSpotlightSessionComponent(app: Application): AppComponent {
        if (!::spotlightSessionComponent.isInitialized) {
            spotlightSessionComponent = AppComponentFactory.createAppComponent(app)
        }
        return spotlightSessionComponent
    }
}
