/*
 * Reads a boolean remote-config flag to decide whether the activity tab is shown.
 */
package app.activitytab

import config.remote.RemoteConfigReader

class RemoteTabVisibility(private val remoteConfigReader: RemoteConfigReader) : TabVisibility {
    override fun isActivityTabVisible(): Boolean {
        return remoteConfigReader.getBoolean("isActivityTabVisible")
    }

}
