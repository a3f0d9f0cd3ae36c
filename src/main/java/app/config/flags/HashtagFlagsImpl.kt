/*
 * Answers the hashtag follow switch by reading the boolean remote config key "isHashtagFollowable"
 * on every call.
 */
package app.config.flags

import config.remote.RemoteConfigReader

class HashtagFlagsImpl(private val remoteConfigReader: RemoteConfigReader) : HashtagFlags {

    override fun isHashtagFollowable(): Boolean {
        return remoteConfigReader.getBoolean("isHashtagFollowable")
    }
}
