/*
 * Reads the review prompt switch from remote config on every access, without caching it.
 */
package app.review

import config.remote.RemoteConfigReader

class RemoteReviewPromptConfig(
        private val remoteConfigReader: RemoteConfigReader
) : ReviewPromptConfig {

    override val isReviewPromptEnabled: Boolean
        get() = remoteConfigReader.getBoolean("isReviewPromptEnabled")
}
