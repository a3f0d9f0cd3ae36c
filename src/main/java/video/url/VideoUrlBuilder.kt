/*
 * Builds a player URL from video details, inserting the values without URL encoding.
 */
package video.url

import app.video.VideoDetails

object VideoUrlBuilder {

    fun buildUrl(
        details: VideoDetails
    ): String {
        return "https://content.video-host.example/player?videoId=${details.videoId}&watchFromStart=${details.watchFromStart}"
    }

}
