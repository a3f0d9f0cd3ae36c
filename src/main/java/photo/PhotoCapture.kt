/*
 * Wraps the take-picture contract for one fragment: callers build a file in the app's external
 * pictures folder, turn it into a FileProvider Uri, then launch capture. The Uri is remembered
 * because the result callback only receives a success flag.
 */
package photo

import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import java.io.File
import java.io.IOException
import java.util.UUID
import logging.Logger

class PhotoCapture(
    private val fragment: Fragment,
    onPictureTaken: (Boolean, Uri) -> Unit
) {

    private var lastPhotoUri: Uri = Uri.EMPTY
    /**
     * Registered during construction, so a PhotoCapture must be created before its fragment is
     * started.
     */
    private val launcher = fragment.registerForActivityResult(
        TakePicture(), PictureResultCallback(onPictureTaken, this)
    )

    /**
     * Returns a File with a random UUID name that is not yet created on disk, or null if an
     * IOException is caught.
     */
    fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = UUID.randomUUID().toString()
        var photoFile: File? = null
        try {
            val imageFileName = "$timeStamp.jpg"
            val picDirectory = fragment.requireContext()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
            photoFile = File(picDirectory, imageFileName)
        } catch (e: IOException) {
            Logger.e(e)
        }
        return photoFile
    }

    fun getPhotoUri(photoFile: File): Uri {
        return FileProvider.getUriForFile(
            fragment.requireContext(), "com.example.app.provider", photoFile
        )
    }

    fun launchCapture(photoURI: Uri) {
        // Stored before launching so the callback can report which Uri the result belongs to.
        lastPhotoUri = photoURI
        launcher.launch(photoURI)
    }

    private class PictureResultCallback(
        private val onPictureTaken: (Boolean, Uri) -> Unit,
        private val photoCapture: PhotoCapture
    ) : ActivityResultCallback<Boolean> {
        override fun onActivityResult(success: Boolean) {
            onPictureTaken.invoke(success, photoCapture.lastPhotoUri)
        }
    }

    private companion object
}
