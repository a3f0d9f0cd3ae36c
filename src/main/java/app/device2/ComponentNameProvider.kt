/*
 * Supplies the component to relaunch; null means no restart happens.
 */
package app.device2

import android.content.ComponentName

interface ComponentNameProvider {
    fun getComponentName(): ComponentName?
}
