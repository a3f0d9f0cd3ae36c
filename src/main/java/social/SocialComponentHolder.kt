package social

import android.app.Application
import app.components.AppComponents
import appgraph.AppComponentFactory

/**
 * Holds the one social component of the process (app.components.AppComponents: the notification
 * use cases over the core, auth and configuration components); AppComponentFactory builds a new one
 * on each call.
 */
object SocialComponentHolder {

    private lateinit var socialComponent: AppComponents

    /**
     * Built on the first call; later calls return it and ignore the app argument.
     */
    fun getSocialComponent(app: Application): AppComponents {
        if (!::socialComponent.isInitialized) {
            socialComponent = AppComponentFactory.create(app)
        }
        return socialComponent
    }
}
