package bugreporting

import com.bugsnag.android.Client
import com.bugsnag.android.Plugin

/**
 * The plugin the application adds to Bugsnag's configuration. Stands in for a Bugsnag plugin
 * library that is not on the class path here (only bugsnag-android-core is): it attaches to the
 * client and adds nothing to the reports.
 */
object BugsnagPluginFactory {

    fun create(): Plugin = object : Plugin {
        override fun load(client: Client) = Unit

        override fun unload() = Unit
    }
}
