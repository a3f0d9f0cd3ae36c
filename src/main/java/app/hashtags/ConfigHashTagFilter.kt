/*
 * Gates hashtags on a remote config boolean flag.
 */
package app.hashtags

import app.hashtag.Hashtag
import config.remote.RemoteConfigReader

class ConfigHashTagFilter(
    private val remoteConfigReader: RemoteConfigReader,
) : HashTagFilter {
    /**
     * Flag is read per call; false drops all hashtags.
     */
    override fun filterHashTags(hashTags: List<Hashtag>) =
        if (remoteConfigReader.getBoolean("isHashtagsOnPostFeatureEnabled")) {
            hashTags
        } else {
            emptyList()
        }
}
