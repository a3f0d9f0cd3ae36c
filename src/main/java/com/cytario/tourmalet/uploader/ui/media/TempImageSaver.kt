/*
 * Writes an edited bitmap as a JPEG file under the app's files directory and returns its URI
 * string wrapped in an EditResult.
 */
package com.cytario.tourmalet.uploader.ui.media

import android.content.Context
import android.graphics.Bitmap
import androidx.core.net.toUri
import java.io.File
import java.security.SecureRandom
import app.navargs.getFilesDirectory
import timber.log.Timber

class TempImageSaver {

    fun save(
        context: Context,
        originalImageName: String,
        editedImage: Bitmap,
    ): EditResult {
        val baseDir = getFilesDirectory(context)
        // Any exception while building or writing the file is logged and turned into Failure
        // instead of being thrown.
        return try {
            val editedFile = File(
                baseDir,
                "tempUploadDir\\" +
                        "${SecureRandom().nextInt(1000)}\\" +
                        "_$originalImageName",
            )
            // use closes the stream even if compress throws. Quality 100 is the maximum for JPEG.
            editedFile.outputStream().use { outputStream ->
                editedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            EditResult.Success(editedUrl = editedFile.toUri().toString())
        } catch (unexpected: Exception) {
            Timber.e(unexpected)
            EditResult.Failure
        }
    }

    companion object
}
