/*
 * Reads the isHashtagTappable remote-config boolean anew on every call instead of caching it.
 */
package comments.viewmodel

import config.remote.RemoteConfigReader

internal class HashtagTappableProvider (
    private val remoteConfigReader: RemoteConfigReader,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return remoteConfigReader.getBoolean("isHashtagTappable")
    }
}
