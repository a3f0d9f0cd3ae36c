/*
 * Reads each switch straight from remote config on every call, with nothing cached here. Each key
 * string must match its remote config entry exactly, character for character.
 */
package app.config.flags

import config.remote.RemoteConfigReader

class RemoteFlagsImpl(private val remoteConfigReader: RemoteConfigReader) : RemoteFlags {

    override fun isSocialApiDeletePostEnabled(): Boolean {
        return remoteConfigReader.getBoolean("socialApiDeletePostEnabled")
    }

    override fun isAppWideLiveButtonEnabled(): Boolean {
        return remoteConfigReader.getBoolean("isAppWideLiveButtonEnable")
    }
}
