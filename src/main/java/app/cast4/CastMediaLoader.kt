/*
 * Turns a CastContentData into a cast load request and sends it to the receiver of the current
 * cast session. loadMedia builds a MediaInfo through a chain of builder extensions that set the
 * stream type, the metadata and the custom data, then wraps it in a request with a start position.
 * The custom data combines the content's collection id with the map gathered through accept and
 * the object passed to setListener. Those two should be supplied before loadMedia if their values
 * are to reach the request. title reads back the content id of whatever media the session
 * currently reports.
 */
package app.cast4

import android.net.Uri
import app.cast7.CastConnectionMetadata
import app.cast7.CastContentData
import app.cast7.CastContentData.Metadata as Metadata2
import app.cast7.CastContentData.StreamType
import app.cast7.CastCustomData
import app.cast7.ExtraDataSink
import app.cast7.TitledItem
import app.cast7.toJsonObject
import cast.logging.CLogger
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import org.json.JSONObject

class CastMediaLoader(
        private val sessionManager: SessionManager
) : ExtraDataSink, TitledItem {

    private var languageProvider: CastConnectionMetadata? = null
    private val gson: Gson = Gson()
    /**
     * Entries accumulate across accept calls, and later keys overwrite earlier ones. Nothing in
     * this class removes entries, so every value stays in every later load.
     */
    private val customData = mutableMapOf<String, Any>()

    private fun buildMediaInfo(castContentData: CastContentData): MediaInfo = MediaInfo.Builder(castContentData.contentId)
            .setContentUrl(castContentData.contentUrl)
            .setContentType(castContentData.contentType)
            .applyStreamType(castContentData.streamType)
            .applyMetadata(castContentData.metadata)
            .applyCustomData(castContentData)
            .setStreamDuration(castContentData.durationMs)
            .build()

    private fun MediaInfo.Builder.applyCustomData(contentData: CastContentData): MediaInfo.Builder {
        val castCustomData = CastCustomData(contentData.collectionId)
        val castCustomDataJson: JSONObject? = gson.toJsonObject(castCustomData, languageProvider, customData)
        // A null or empty JSON object leaves the builder unchanged, so no custom data field is set
        // on the MediaInfo.
        return if (castCustomDataJson != null && castCustomDataJson.length() > 0) {
            CLogger.d("Custom data JSON: $castCustomDataJson")
            setCustomData(castCustomDataJson)
        } else {
            this
        }
    }

    private fun MediaInfo.Builder.applyMetadata(metadata: Metadata2?): MediaInfo.Builder {
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        // Missing metadata, or a missing title or subtitle, is sent as an empty string rather than
        // left out.
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, metadata?.title.orEmpty())
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, metadata?.subtitle.orEmpty())
        // At most one image is attached, and only when the metadata carries one.
        metadata?.image?.also {
            mediaMetadata.addImage(WebImage(Uri.parse(it.src), it.width, it.height))
        }
        return setMetadata(mediaMetadata)
    }

    private fun MediaInfo.Builder.applyStreamType(stream: StreamType): MediaInfo.Builder =
            setStreamType(when (stream) {
                is StreamType.Vod -> MediaInfo.STREAM_TYPE_BUFFERED
                is StreamType.Live -> MediaInfo.STREAM_TYPE_LIVE
            })

    fun loadMedia(castContentData: CastContentData) {
        val mediaInfo = buildMediaInfo(castContentData)
        val request = MediaLoadRequestData.Builder()
                .setCurrentTime(castContentData.metadata?.startPositionMs ?: 0L)
                .setMediaInfo(mediaInfo)
                .build()

        // With no current session or no remote media client, the request is dropped without any
        // error or log.
        sessionManager.currentCastSession?.remoteMediaClient?.load(request)
    }

    override fun accept(extraCustomData: Map<String, Any>) {
        customData.putAll(extraCustomData)
    }

    fun setListener(languageProvider: CastConnectionMetadata?) {
        this.languageProvider = languageProvider
    }

    /**
     * Empty when there is no session, client, media status or media info.
     */
    override val title: String get() = sessionManager.currentCastSession?.remoteMediaClient?.mediaStatus?.mediaInfo?.contentId.orEmpty()

}
