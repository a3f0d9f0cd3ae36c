package app.media.validation

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import logging.Logger
import error.wrap.WrappedException
import ui2.MediaMetaData

/**
 * Validates media items (number of items, size, videos lengths)
 */
class DefaultMediaValidator : MediaValidator {

    private val limitsChecker = MediaLimitsChecker()

    /**
     * Must stay below limitsChecker: initializers run in declaration order, so limitsChecker would
     * still be null here otherwise.
     */
    override val maxItems: Int = loadMaxItems()

    /**
     * Retrieves information from a [mediaUri];
     *
     * For images: its size in bytes.
     * For videos: its size in bytes and duration in milliseconds.
     *
     * @param mediaUri The [Uri] of the picture/video
     * @param appContext The [Context] of the app
     */
    private fun queryMediaInfo(mediaUri: Uri, appContext: Context): ProbeResult {
        // A null cursor from the resolver gives Unsupported instead of an exception.
        return appContext.contentResolver.query(mediaUri, null, null, null, null)
            ?.use { cursor ->
                try {
                    // A null MIME type counts as a non-video file and is stored as an empty
                    // string.
                    val mimeType = appContext.contentResolver.getType(mediaUri)
                    val isVideo = mimeType?.let { isVideoMime(it) } ?: false

                    // Only the first row is read; on an empty cursor the size read below throws
                    // and is rethrown wrapped.
                    cursor.moveToFirst()
                    val sizeBytes = readSize(cursor)

                    if (isVideo) {
                        val durationMs = readVideoDurationMs(appContext, mediaUri)
                        ProbeResult.VideoInfo(sizeBytes, durationMs, mimeType ?: "")
                    } else ProbeResult.FileInfo(sizeBytes, mimeType ?: "")
                } catch (e: Exception) {
                    // Failures are logged and rethrown, and validate does not catch them, so they
                    // reach its caller.
                    Logger.warn(e)
                    throw WrappedException(e)
                } finally {
                    if (!cursor.isClosed) cursor.close()
                }
            } ?: ProbeResult.Unsupported
    }

    /**
     * Metadata used for checking the size/duration of a media item.
     *
     * @property sizeBytes the byte size
     * @property mimeType the mime type
     *
     * FileInfo : variant for signaling any files
     * VideoInfo : variant for signaling videos (has additionally [durationMS] to videos)
     * Unsupported : the content resolver returned no cursor for the uri
     */
    private sealed class ProbeResult {
        object Unsupported : ProbeResult()
        /**
         * Open so that VideoInfo extends it; a FileInfo branch therefore also matches videos.
         */
        open class FileInfo(val sizeBytes: Long, val mimeType: String) : ProbeResult()
        class VideoInfo(
            sizeBytes: Long,
            val durationMS: Int,
            mimeType: String
        ) : FileInfo(sizeBytes, mimeType)
    }

    /**
     * @return the byte size stored in the [cursor] returned [queryMediaInfo]
     */
    private fun readSize(cursor: Cursor): Long {
        // Throws if the provider exposes no SIZE column.
        return cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
    }

    /**
     * @return the video duration in milliseconds or 0 if fails.
     */
    private fun readVideoDurationMs(context: Context, videoUri: Uri): Int {
        val retriever = MediaMetadataRetriever()

        return try {
            retriever.setDataSource(context, videoUri)
            val durationMsString =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Missing or non-numeric duration metadata gives 0, as does any failure below.
            durationMsString?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            Logger.error(WrappedException(e))
            0
        } finally {
            // Runs on every path so the retriever is always released.
            retriever.release()
        }
    }

    private fun isVideoMime(mimeType: String): Boolean {
        // Prefix match, e.g. "video/mp4" counts as video.
        return mimeType.startsWith("video")
    }

    /**
     * Performs correctness checks of the uris.
     *
     * It checks the following:
     *      * the number of items does not exceed the limit
     *      * the total size of the pictures and videos does not exceed the limit
     *      * the length of videos does not exceed the limit
     *
     * If these requirements are not met, a ValidationResult is returned indicating
     * which limit was exceeded.
     *
     * @param mediaUris uris for the media items the user selected
     */
    override fun validate(
        mediaUris: List<Uri>,
        appContext: Context
    ): MediaValidator.ValidationResult {
        val mediaMetaData = mutableListOf<MediaMetaData>()

        // item number validation
        val numItemsCheck = checkItemCount(mediaUris.size)
        // The count is checked before any item is probed, so too many items never touch the
        // resolver.
        if (numItemsCheck.isValid.not()) {
            return MediaValidator.ValidationResult.TooManyItems(numItemsCheck.limit)
        }

        // initialize result variables
        var totalSize = 0L
        var hasUnsupported = false

        // iterate over all media uris (for: item size, video lengths)
        mediaUris.forEach {
            val validationResult = queryMediaInfo(it, appContext)
            when (validationResult) {
                is ProbeResult.FileInfo -> {
                    val size = validationResult.sizeBytes
                    val mimeType = validationResult.mimeType

                    // Sizes add up across items, but the total is checked only after the loop, so
                    // an overlong video is reported before an oversized total.
                    totalSize += validationResult.sizeBytes

                    var durationMs: Int = 0
                    var isVideo: Boolean = false

                    if (validationResult is ProbeResult.VideoInfo) {
                        // The first video over the limit returns at once; later items are not
                        // probed.
                        val durationCheck = checkDuration(validationResult.durationMS)
                        if (durationCheck.isValid.not()) {
                            return MediaValidator.ValidationResult.TooLongMedia(durationCheck.limit)
                        } else {
                            // get the duration
                            durationMs = validationResult.durationMS
                            isVideo = true
                        }
                    }

                    // Non-video items keep isVideo false and duration 0.
                    val metaData = MediaMetaData(
                        it,
                        isVideo,
                        durationMs,
                        size,
                        mimeType
                    )

                    Logger.debug("Media Validated added: $metaData")

                    mediaMetaData.add(metaData)
                }
                is ProbeResult.Unsupported -> {
                    hasUnsupported = true
                }
            }
        }

        // check the total size
        val totalSizeCheck = checkTotalSize(totalSize)
        if (totalSizeCheck.isValid.not()) {
            return MediaValidator.ValidationResult.TooLargeMedia(totalSizeCheck.limit)
        }

        if (hasUnsupported) {
            return MediaValidator.ValidationResult.Valid
        }

        return MediaValidator.ValidationResult.Validated(mediaMetaData)
    }

    /**
     * Returns the maximum number of selectable media items
     */
    fun loadMaxItems(): Int {
        // Gives the checker's item limit of 10.
        return limitsChecker.maxItems
    }

    fun checkItemCount(numMediaItems: Int): MediaLimitsCheckerResult {
        return limitsChecker.checkItemCount(numMediaItems)
    }

    fun checkTotalSize(totalMediaSizeBytes: Long): MediaLimitsCheckerResult {
        return limitsChecker.checkTotalSize(totalMediaSizeBytes)
    }

    fun checkDuration(durationMS: Int): MediaLimitsCheckerResult {
        return limitsChecker.checkDuration(durationMS)
    }
}
