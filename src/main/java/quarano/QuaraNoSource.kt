/*
 * Declares a single-value RxJava fetch of plugin results for a media item.
 */
package quarano

import io.reactivex.Single
import app.media.MediaItem as MediaItem2

interface QuaraNoSource {

    fun fetchPluginResult(mediaItem: MediaItem2, wisteriaProperties: String?): Single<QuaraNoResult>
}
