/*
 * Sends a queued upload through a fixed pipeline. A profile image is first recorded as an upload
 * object, either downloaded over HTTP or referenced by its content URI. Every object is then
 * packed into one zip under the internal storage directory, and the zip is sent to Firebase
 * Storage with custom metadata. Finally the local files are deleted and the record is marked
 * completed. The stages share state only through the DAO: each rereads the upload by ID and writes
 * back status, file IDs, the zip directory or the resumable session URI, so zipping must run
 * before uploading and uploading before cleanup.
 */
package app.daldevo

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import app.analytics5.UploadEventLogger
import app.post.MediaInput
import app.post.error.ArgumentMessageException
import app.repository.UploadRepository
import app.upload2.QueuedUpload
import app.upload2.QueuedUploadDao
import app.upload2.UploadObject
import app.upload2.UploadWithObjects
import app.upload4.ReportType
import app.upload4.UploadStatus
import app.upload4.UploadType
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InvalidObjectException
import java.time.LocalDateTime
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Implements UploadRepository on top of the DAO, an OkHttp builder, a Context used for content
 * resolution, Firebase Storage and an analytics logger. onUploadUnStarted runs the whole pipeline
 * for a new upload, while onUploading covers an upload that was already zipped.
 */
class UploadRepositoryImpl(
    private val uploadDAO: QueuedUploadDao,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val context: Context,
    private val storage: FirebaseStorage,
    private val uploadAnalytics: UploadEventLogger
): UploadRepository {

    /**
     * Builds the zip's StorageMetadata. The common keys are set for every type, then extra keys
     * are chosen by upload type, and any other type adds nothing. The content type is fixed to
     * application/zip because the file sent is always the archive.
     */
    private fun buildMetadata(uploadAndFiles: UploadWithObjects, upload: QueuedUpload): StorageMetadata {
        val metadataBuilder =
            StorageMetadata.Builder()
                .setContentType("application/zip")
                .setCustomMetadata("media", buildFileMetaJson(uploadAndFiles, upload))
                .setCustomMetadata("uploadType", upload.uploadType.enumString)
                .setCustomMetadata("contentBody", upload.content)
                .setCustomMetadata("firebaseID", upload.firebaseID)

        // REPORT adds the reported content, comment and profile IDs plus the reason. CONTENT adds
        // the category and includes description and title only when non-empty and bikeSpecs only
        // when non-null, so absent fields are left out rather than sent blank.
        when (upload.uploadType) {
            ReportType.REPORT -> {
                metadataBuilder.setCustomMetadata("env", null)
                metadataBuilder.setCustomMetadata("content_id", upload.postID)
                metadataBuilder.setCustomMetadata("comment_id", upload.commentID)
                metadataBuilder.setCustomMetadata("profile_id", upload.offenderFirebaseId)
                metadataBuilder.setCustomMetadata("reason", upload.reportCategory)
            }
            ReportType.CONTENT -> {
                metadataBuilder.setCustomMetadata("type", upload.categoryType)

                if (!upload.description.isNullOrEmpty()) {
                    metadataBuilder.setCustomMetadata("description", upload.description)
                }

                if (upload.bikeSpecs != null) {
                    metadataBuilder.setCustomMetadata("bikeSpecs", upload.bikeSpecs)
                }

                if (!upload.title.isNullOrEmpty()) {
                    metadataBuilder.setCustomMetadata("title", upload.title)
                }
            }
            else -> {
            }
        }

        return metadataBuilder.build()
    }

    /**
     * Serialises one MediaInput per upload object into a JSON array. Each entry pairs the fileId,
     * which zipUploadFiles also used as the zip entry name, with its MIME type. A null objects
     * list serialises as the Gson output for null.
     */
    private fun buildFileMetaJson(uploadAndFiles: UploadWithObjects, upload: QueuedUpload): String {
        return Gson().toJson(uploadAndFiles.objects?.map { file ->

            if (file.fileId == null) {
                // A missing fileId is logged but not fatal. The placeholder below keeps the array
                // the same length as the objects list, and a missing type falls back to
                // octet-stream.
                Timber.e(Exception("file ID invalid file: $file upload: $upload"))
            }

            val id = file.fileId ?: "unknown"
            val mimeType = file.mimeType ?: "application/octet-stream"

            MediaInput(
                mimeType,
                id
            )
        })
    }

    /**
     * Tries to lookup Mime Type from users content provider for type (works for content:// uri's)
     */
    private fun getMimeType(uri: Uri, defaultValue: String): String {
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            context.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())

            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        } ?: defaultValue
    }

    /**
     * Opens the stored path string through the ContentResolver. When this returns null,
     * zipUploadFiles still writes the entry, but empty.
     */
    private fun openInputStream2(uploadObject: UploadObject): InputStream? {
        return context.contentResolver.openInputStream(uploadObject.path.toUri())
    }

    /**
     * Copy with the given fileID and an updated modified time
     */
    private fun copyWithFileId(uploadObject: UploadObject, fileID: String): UploadObject {
        // zipUploadFiles writes the copy back to the DAO, which is how buildFileMetaJson later
        // sees the ID.
        return uploadObject.copy(
            modified = LocalDateTime.now(),
            fileId = fileID
        )
    }

    /**
     * Starts the Firebase put of the zip and returns a deferred. On success it completes with the
     * queued upload ID; on failure or cancellation it completes exceptionally. The deferred turns
     * the task's listener callbacks into something the suspend callers can await.
     */
    private fun startFirebaseUpload(uploadID: Long): Deferred<Long> {
        val firebaseUploadDeferred = CompletableDeferred<Long>()

        val uploadAndFiles =
            uploadDAO.getUploadById(uploadID) ?: throw IllegalStateException("No upload found when uploading")
        val upload = uploadAndFiles.upload ?: throw IllegalStateException("No upload found when uploading")

        // The remote object is named by bucketID, the same name used for the local zip.
        val storageRef = storage.reference.child(upload.bucketID)
        // the uri string is hard coded to append a .zip extension on the zipped directory
        val uriString = "file://${upload.zippedPath}/${upload.bucketID}.zip"
        var uploadTask: UploadTask

        // A null value means no earlier attempt stored one, so the local zip is sent; otherwise
        // the stored session is passed to putFile along with the zip path to continue it.
        if (upload.firestoreSessionUri == null) {
            Timber.d("TOUR-405 Firestore storage enviroment ${storage.app}")
            Timber.d("TOUR-405 Accessing ${upload.bucketID}")

            uploadTask = storageRef
                    .putFile(
                        uriString.toUri(),
                        buildMetadata(
                            uploadAndFiles = uploadAndFiles,
                            upload = upload
                        )
                    )
        } else {
            // Should have a session URI
            val metadata = buildMetadata(uploadAndFiles = uploadAndFiles, upload = upload)
            uploadTask = storageRef.putFile(
                uriString.toUri(),
                metadata,
                upload.firestoreSessionUri.toUri()
            )
        }

        uploadTask.addOnSuccessListener {
            firebaseUploadDeferred.complete(upload.queuedUploadId)
        }
        uploadTask.addOnFailureListener {
            firebaseUploadDeferred.completeExceptionally(it)
        }
        uploadTask.addOnCanceledListener {
            firebaseUploadDeferred.completeExceptionally(IllegalStateException("Task cancelled"))
        }

        // Progress fires many times, but this flag limits the session URI write to the first
        // snapshot that carries one. The stored URI is what sends a later onUploading through the
        // resume branch above.
        var uriPending = true
        uploadTask
            .addOnProgressListener {
                Timber.d("TOUR-405 Snapshot ${it.uploadSessionUri}")
                if (uriPending && it.uploadSessionUri != null) {
                    uriPending = false
                    Timber.d("TOUR-405 Snapshot ${it.uploadSessionUri}")
                    // Store the session uri on the upload record (only once)
                    val uriString = it.uploadSessionUri
                    val updatedUpload = upload.copy(
                        uploadStatus = UploadStatus.UPLOADING,
                        modified = LocalDateTime.now(),
                        firestoreSessionUri = uriString?.toString()
                    )
                    // The DAO write is launched on the IO dispatcher so the progress callback does
                    // not block, and the deferred does not wait for it. This write is the point
                    // where the status becomes UPLOADING.
                    GlobalScope.launch(Dispatchers.IO) {
                        uploadDAO.updateUpload(updatedUpload)
                    }

                }
            }

        return firebaseUploadDeferred
    }



    /**
     * Writes all upload objects into zippeduploads/<bucketID>.zip under storageDir. Each object
     * gets a random UUID fileId that also serves as its entry name, and the upload is recorded as
     * ZIPPED together with the zip directory. All work runs synchronously, so the deferred is
     * already complete when returned, and failures are thrown instead of being stored in it.
     */
    private fun zipUploadFiles(uploadID: Long, storageDir: File): Deferred<Long> {

        val zippedUploadDeferred = CompletableDeferred<Long>()

        val uploadAndFiles = uploadDAO.getUploadById(uploadID) ?: throw IllegalStateException("No upload found")
        val upload = uploadAndFiles.upload ?: throw IllegalStateException("No upload found")
        val files = uploadAndFiles.objects ?: emptyList()

        // the zipped directory to hold the zip
        val zippedDirPath = "${storageDir.absolutePath}/zippeduploads/"
        val zippedDir = File(zippedDirPath)

        // delete it if it exists
        if (zippedDir.exists()) {
            if (!zippedDir.delete()) {
                Timber.e("zippedDir path:$zippedDirPath. Could not delete file")
            }
        }
        // make it
        zippedDir.mkdirs()

        val zippedFile = File("${zippedDir.path}/${upload.bucketID}.zip")

        // delete it if it exists
        if (zippedFile.exists() && !zippedFile.delete()) {
            Timber.e("zippedFile path:${zippedFile.path}. Could not delete file")
        }

        // make it
        val fileCreated = zippedFile.createNewFile()

        // check that the zip file has been created
        if (!fileCreated) {
            throw IllegalStateException("File not created")
        } else {
            // create a folder named after the bucket
            val dir = File("${zippedDir.path}/${upload.bucketID}")
            if (dir.exists() && !dir.delete()) {
                Timber.e("File path:${dir.path}. Could not delete file")
            }
            dir.mkdirs()
            val fos = FileOutputStream(zippedFile)

            // With no objects, the stream is simply closed. The zero-byte zip is still recorded as
            // ZIPPED and is uploaded later.
            if (files.isNotEmpty()) {
                try {
                    ZipOutputStream(BufferedOutputStream(fos))
                            .use { output ->

                                files.map { file ->

                                    val fileID = UUID.randomUUID().toString()

                                    output.putNextEntry(ZipEntry(fileID))
                                    openInputStream2(file)?.use { input ->
                                        input.copyTo(output)
                                    }
                                    output.closeEntry()

                                    // Update the file to add its fileId
                                    val updatedFile = copyWithFileId(file, fileID)

                                    // update the stored entry
                                    uploadDAO.updateUploadObject(updatedFile)
                                }
                            }
                } catch (err: Exception) {
                    Timber.e(err)
                    throw err
                }
            } else {
                fos.close()
            }


            // Update the upload record
            val updatedUpload = upload.copy(
                uploadStatus = UploadStatus.ZIPPED,
                modified = LocalDateTime.now(),
                zippedPath = zippedDir.path
            )
            // zippedPath holds the directory, not the zip itself; startFirebaseUpload appends
            // /<bucketID>.zip to it.
            uploadDAO.updateUpload(updatedUpload)
            zippedUploadDeferred.complete(uploadID)

        }

        return zippedUploadDeferred
    }

    /**
     * Finishes an upload that is already zipped. A failed or cancelled transfer throws from await,
     * so cleanup is skipped and the zip stays on disk.
     */
    override suspend fun onUploading(uploadID: Long, internalStorageDir: File) {

        // Upload the zipped file
        startFirebaseUpload(uploadID).await()
        // When the upload is completed - delete the files
        cleanupUpload(uploadID, internalStorageDir)
    }

    /**
     * Deletes the bucket folder and the zip under zippeduploads, then marks the upload COMPLETED.
     * An unknown ID, or a result without an upload, does nothing. The paths are rebuilt from
     * internalStorageDir rather than zippedPath, so they match only when zipUploadFiles was given
     * the same directory.
     */
    override fun cleanupUpload(uploadID: Long, internalStorageDir: File) {
        val uploadAndFiles = uploadDAO.getUploadById(uploadID)

        if (uploadAndFiles != null) {
            val upload = uploadAndFiles.upload

            if (upload != null) {

                val directory = File("${internalStorageDir.absolutePath}/zippeduploads/${upload.bucketID}")
                if (directory.exists()) {
                    if (directory.isDirectory) {
                        directory.deleteRecursively()
                    }
                }

                val zippedFile = File("${internalStorageDir.absolutePath}/zippeduploads/${upload.bucketID}.zip")

                if (zippedFile.exists()) {
                    if (!zippedFile.delete()) {
                        Timber.e("cleanup: could not delete zip")
                    }
                }

                // The loaded record is changed in place and saved, rather than copied as
                // elsewhere, and its modified time is left unchanged.
                upload.uploadStatus = UploadStatus.COMPLETED
                uploadDAO.updateUpload(upload)
            }
        }
    }

    /**
     * Runs the full pipeline for a new upload. Profile images are first stored as upload objects,
     * then the upload is zipped, sent, cleaned up and logged. The logged source is
     * BACKGROUND_UPLOAD for a remote image and FORM_UPLOAD otherwise. An exception from any stage
     * propagates, so analytics is logged only after a completed run.
     */
    override suspend fun onUploadUnStarted(
        upload: QueuedUpload,
        uploadID: Long,
        internalStorageDir: File
    ) {

        // Download the remote uri if we have a profile picture with a remote Uri
        val uploadType =
            if (upload.uploadType == ReportType.PROFILEIMG) {
                // A null profilePicture becomes an empty URI with no scheme. That falls to the
                // else branch and throws.
                val uriProfilePicture = upload.profilePicture.orEmpty().toUri()

                when (uriProfilePicture.scheme) {
                    "http", "https" -> {
                        downloadProfileImage(
                            uri = uriProfilePicture,
                            uploadID = uploadID,
                            internalStorageDir = internalStorageDir
                        )
                        UploadType.BACKGROUND_UPLOAD.name
                    }
                    "file" -> {
                        throw ArgumentMessageException("Files should be dealt with using content uri")
                    }
                    "content" -> {
                        saveContentUri(
                            uriContent = uriProfilePicture,
                            uploadID = uploadID
                        )
                        UploadType.FORM_UPLOAD.name
                    }
                    else -> {
                        throw InvalidObjectException("Unable to determine content type for $uriProfilePicture")
                    }
                }

            } else {
                UploadType.FORM_UPLOAD.name
            }

        // The deferred resolves to the same uploadID passed in, so correctID equals uploadID.
        zipUploadFiles(uploadID, internalStorageDir).await().let { correctID ->
            startFirebaseUpload(correctID).await()
            cleanupUpload(correctID, internalStorageDir)
        }

        uploadAnalytics.logUploadSubmitted(
            bucketID = upload.bucketID,
            source = uploadType,
            category = upload.categoryType ?: ""
        )

    }

    /**
     * Downloads a remote image into profileuploads/<random UUID>, then inserts an upload object
     * that points at that file. The object's MIME type is the response's Content-Type header,
     * which may be null. The HTTP call runs synchronously on the calling thread through the
     * Firebase Performance wrapper around OkHttp.
     */
    fun downloadProfileImage(uri: Uri?, uploadID: Long, internalStorageDir: File) {
        val uniqueID = UUID.randomUUID()
        val profilePictureFile = File("${internalStorageDir.absolutePath}/profileuploads/${uniqueID}")

        val profileUploadDir = File("${internalStorageDir.absolutePath}/profileuploads/")

        if(!profileUploadDir.exists()) {
            profileUploadDir.mkdirs()
        }

        val upload = uploadDAO.getUploadById(uploadID)

        profilePictureFile.createNewFile()

        val request = Request.Builder().url(uri.toString()).build()
        val response = FirebasePerfOkHttpClient.execute(okHttpClientBuilder.build().newCall(request))

        // A non-successful status closes the response and throws, so no upload object is inserted
        // for this upload.
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("Profile image download failed with status ${response.code}")
        }

        val mimeType = response.header("Content-Type")
        // bytes() reads the whole body into memory before writing it to the file.
        FileOutputStream(profilePictureFile).use { output ->
            output.write(response.body?.bytes())
        }

        val path = profilePictureFile.absolutePath
        val modified = LocalDateTime.now()

        // Should be a profile picture
        val upload2 = upload?.upload!!

        val uploadObject = UploadObject(
            path = path,
            queuedUploadId = upload2.queuedUploadId,
            mimeType = mimeType,
            modified = modified,
        )
        uploadDAO.insertUploadObjects(uploadObject)
    }

    fun saveContentUri(uriContent: Uri, uploadID: Long) {

        val contentUriString = uriContent.toString()
        val modifiedTime = LocalDateTime.now()
        val mimeType = getMimeType(
            uri = uriContent,
            defaultValue = "image/*"
        )

        val uploadObject = UploadObject(
            path = contentUriString,
            queuedUploadId = uploadID,
            mimeType = mimeType,
            modified = modifiedTime,
            created = LocalDateTime.now()
        )
        uploadDAO.insertUploadObjects(uploadObject)
    }
}
