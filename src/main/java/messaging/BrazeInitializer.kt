package messaging

import android.app.Application
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.support.BrazeLogger

/**
 * Hooks Braze into the application: session and in-app message handling follow the activities'
 * lifecycle.
 */
object BrazeInitializer {

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

    fun enableDebugLogging() {
        BrazeLogger.enableVerboseLogging()
    }
}
