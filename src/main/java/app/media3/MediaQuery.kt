/*
 * Builds browsable media folders by combining filesystem scans of the DCIM, Pictures and Downloads
 * directories with MediaStore queries for every image and every video. getMediaFolders drives the
 * work. It emits one list per source in a fixed order and runs on the IO dispatcher. Directories
 * go through scanFolder, which sorts files newest first and turns each file into a MediaItem2 via
 * toMediaItem, resolveMimeType and readVideoDuration. queryImages and queryVideos walk
 * content-resolver cursors instead. A source with nothing to show still emits an empty list, so a
 * run that completes without throwing emits exactly five lists.
 */
package app.media3

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import media.MediaFolder
import media.MediaItem2
import logging.Logger
import errors.FileReadException
import java.io.File
import java.util.Locale
import java.util.UUID

class MediaQuery (private val context: Context) {

    /**
     * Passed to flowOn so that the directory listings, cursor queries and metadata reads in
     * getMediaFolders run off the collector's thread.
     */
    private val scope = Dispatchers.IO
    /**
     * Used for the MediaStore queries and for MIME lookups in toMediaItem.
     */
    private val appContext: Context = context.applicationContext

    companion object

    /**
     * Sorts Files by last modified date, newest first
     */
    class NewestFirstComparator : Comparator<File> {
        /**
         * The arguments are swapped, so larger timestamps sort first. For example, files modified
         * at 200 and 100 come out as 200, then 100.
         */
        override fun compare(o1: File, o2: File) = compareValues(o2.lastModified(), o1.lastModified())
    }



    private fun queryImages(): List<MediaItem2> {
        val images = mutableListOf<MediaItem2>()
        // On Q and later, the query targets the external volume's content URI. Older releases fall
        // back to the deprecated constant.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE
        )

        // Newest additions come first, so the first item becomes the "All Media" cover in
        // getMediaFolders.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        // If the query returns null, the block is skipped and an empty list is returned. use
        // closes the cursor even when a row throws.
        appContext.contentResolver.query(
            collection,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val name = cursor.getString(nameColumn)
                // The size is read as an Int and widened to Long for MediaItem2.
                val size = cursor.getInt(sizeColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                // Builds a per-item content URI by appending the row id, for example base/42 for
                // row 42.
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                try {
                    // The id is a fresh random UUID rather than the MediaStore row id, so ids
                    // differ on every query.
                    val item = MediaItem2(
                        id = UUID.randomUUID().toString(),
                        uri = uri.toString(),
                        name = name,
                        size = size.toLong(),
                        mimeType = mimeType
                    )
                    images.add(item)
                } catch (e: Exception) {
                    // A row that fails to build is logged and skipped, and the loop continues with
                    // the next row.
                    Logger.d("Exception fetching image from user's device: ${e.message}")
                }
            }
        }
        return images
    }

    private fun queryVideos(): List<MediaItem2> {
        val videos = mutableListOf<MediaItem2>()
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION
        )

        val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

        appContext.contentResolver.query(
            collection,
            projection,
            null,
            null,
            sortOrder
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val name = cursor.getString(nameColumn)
                val size = cursor.getLong(sizeColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                // MediaStore reports the duration in milliseconds, and it is stored unchanged.
                val duration = cursor.getInt(durationColumn)

                val uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                Logger.log("UploadMediaQuery: Media Video: ${id}  - Name: $name Mime: $mimeType Size: $size duration: $duration")

                try {
                    val item = MediaItem2(
                        id = UUID.randomUUID().toString(),
                        uri = uri.toString(),
                        name = name,
                        size = size,
                        mimeType = mimeType,
                        isVideo = true,
                        duration = duration
                    )
                    videos.add(item)
                } catch (e: Exception) {
                    Logger.d("Exception fetching video from user's device: ${e.message}")
                }
            }
        }
        return videos
    }

    /**
     * Content URIs ask the ContentResolver for the type. Any other scheme guesses from the
     * lowercased extension, so "clip.MP4" is looked up as "mp4". Returns null when neither source
     * knows the type.
     */
    private fun resolveMimeType(context: Context, uri: Uri) =
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context.contentResolver
            cr.getType(uri)
        }
        else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
        }

    /**
     * Return the duration of a video file located @file
     */
    private fun readVideoDuration(context: Context, file: File): Int {
        // A missing file reports 0 without opening a retriever.
        if (!file.exists()) return 0
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // release runs in finally, so the retriever is freed even when setDataSource throws. The
        // exception still propagates to toMediaItem, which catches it.
        val duration = try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(file.absolutePath))
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            mediaMetadataRetriever.release()
        }
        // Missing or non-numeric metadata yields 0.
        return duration?.toIntOrNull() ?: 0
    }

    /**
     * Scans all the files in a directory, sort into presentable entries
     */
    private fun scanFolder(folder: File): MediaFolder? {
        // Hidden directories and plain files produce no folder. A directory that cannot be listed
        // yields null from listFiles, and so does this method.
        if (folder.isHidden || folder.isFile) return null
        return folder.listFiles()
            ?.sortedWith(NewestFirstComparator())
            ?.mapNotNull { toMediaItem(it) }
            ?.let { files ->
                if (files.isEmpty()) return null
                // Because the files were sorted newest first, the cover is the most recently
                // modified file. The return null above exits scanFolder itself, so a folder with
                // no usable files is dropped.
                MediaFolder(cover = files.first().uri, name = folder.name, count = files.size, media = files)
            }
    }

    private fun toMediaItem(file: File): MediaItem2? {
        // Subdirectories are not descended into, so nested media is not included.
        if (file.isHidden || file.isDirectory) return null
        if (!file.exists()) return null
        val uri = Uri.fromFile(file)
        // Files whose type cannot be resolved are dropped.
        val mimeType = resolveMimeType(appContext, uri) ?: return null

        // Case-insensitive substring test: "video/mp4" is true and "image/jpeg" is false.
        val safeMimeType = mimeType.contains("video", true)
        val safeDuration = try {
            if (safeMimeType) readVideoDuration(context, file) else 0
        } catch (e: Exception) {
            // A duration read failure is logged with the path and type, and only this file is
            // dropped.
            Logger.e(FileReadException(file.absolutePath, mimeType, e))
            return null
        }

        Logger.log("UploadMediaQuery: Media File: ${uri}  name: ${file.name} - mimeType: $mimeType - video? $safeMimeType - duration: $safeDuration ")

        return MediaItem2(
            uri = uri.toString(),
            name = file.name,
            size = file.length(),
            mimeType = mimeType,
            isVideo = safeMimeType,
            duration = safeDuration
        )
    }


    /**
     * Returns a flow of the media folders on this device
     *
     * Folders are scanned in this order: DCIM, all media, all videos, pictures, downloads
     */
    fun getMediaFolders(): Flow<List<MediaFolder>> = flow {
        /*******************************************************************************
         * DCIM folder
         ******************************************************************************/
        val dcimFolder = File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/")
        // Each DCIM subdirectory becomes its own folder, and loose files directly in DCIM are
        // ignored. If DCIM cannot be listed, an empty list is emitted.
        dcimFolder.listFiles()
            ?.mapNotNull {
                scanFolder(it)
            }?.let {
                emit(it)
            } ?: emit(emptyList())

        /*******************************************************************************
         * All media
         ******************************************************************************/
        val images = queryImages()
        // An empty list is still emitted, so the collector sees one emission per source.
        if (images.isEmpty()) emit(emptyList())
        else {
            // The cover is the most recently added image, because of queryImages' sort order.
            val folder = MediaFolder(cover = images.first().uri, name = "All Media", count = images.size, media = images)
            emit(listOf(folder))
        }
        /*******************************************************************************
         * All videos
         ******************************************************************************/
        val videos = queryVideos()
        if (videos.isEmpty()) emit(emptyList())
        else {
            // The cover is the most recently added video, because of queryVideos' sort order.
            val folder = MediaFolder(cover = videos.first().uri, name = "All Videos", count = videos.size, media = videos)
            emit(listOf(folder))
        }

        /*******************************************************************************
         * Pictures folder
         ******************************************************************************/
        val pictures = File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_PICTURES + "/")
        // Treated like DCIM: one folder per subdirectory, and an empty list when Pictures cannot
        // be listed.
        pictures.listFiles()
            ?.mapNotNull {
                scanFolder(it)
            }?.let {
                emit(it)
            } ?: emit(emptyList())
        /*******************************************************************************
         * Downloads folder
         ******************************************************************************/
        File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS + "/")
            .let {
                // Downloads is scanned as a single folder, unlike DCIM and Pictures. A hidden,
                // unreadable or media-free Downloads directory emits an empty list.
                scanFolder(it)
            }?.let {
                emit(listOf(it))
            } ?: emit(emptyList())
    }.flowOn(scope)
}
