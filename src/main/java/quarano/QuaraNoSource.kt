package quarano

import io.reactivex.Single as w_2
import app.media.MediaItem as MediaItem2

interface QuaraNoSource {

    /**
     * Fetches the plugin result for one media item.
     */
    fun fetchPluginResult(mediaItem: MediaItem2, wisteriaProperties: String?): w_2<QuaraNoResult>
}
