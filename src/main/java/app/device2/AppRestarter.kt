/*
 * Relaunches the app's main component in a fresh task and ends the process, with the timing left
 * to a swappable RestartDelegate.
 */
package app.device2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.clientconfig.SharedPreferencesStore
import kotlin.system.exitProcess

class AppRestarter(
    private val context: Context,
    private val lunaPersistentStore: SharedPreferencesStore,
    private val applicationComponentNameProvider: ComponentNameProvider
) {

    private var delegate: RestartDelegate = ImmediateRestartDelegate()

    fun setDelegate(delegate: RestartDelegate) {
        this.delegate = delegate
    }

    /**
     * If no component name is given, nothing happens; otherwise the store is released before the
     * launch, and exitProcess(0) ends the process right after startActivity.
     */
    fun restartApp(bundle: Bundle = Bundle()) = delegate.restart {
        applicationComponentNameProvider.getComponentName()?.let {
            lunaPersistentStore.release()
            Intent.makeRestartActivityTask(it)
                .apply { if (!bundle.isEmpty) putExtras(bundle) }
                .also { context.startActivity(it) }
            exitProcess(0)
        }
    }
}
