package launcher

import android.content.ComponentName
import android.content.Context
import app.device2.ComponentNameProvider

/**
 * A [ComponentNameProvider] that gets the component name from the launch intent for the package.
 */
class LaunchComponentProvider(private val context: Context) : ComponentNameProvider {
    /**
     * Returns null when the package has no launchable activity, because getLaunchIntentForPackage
     * then returns null.
     */
    override fun getComponentName(): ComponentName? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
    }
}
