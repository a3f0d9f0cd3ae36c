package app.media.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.HttpMethod
import com.facebook.FacebookException as InvalidUriException
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

/**
 * A helper that builds requests to stage image resources.
 */
object StagingResourceHelper {
    /**
     * Creates a request that uploads the image to me/staging_resources.
     *
     * @param accessToken the access token.
     * @param imageUri the uri. Must be a file:// or content:// URI.
     * @param callback a callback to invoke
     * @return the GraphRequest
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImage(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: GraphRequest.Callback?
    ): GraphRequest {
        // The path is read once, so the null check and File(path) use the same value.
        val path = imageUri.path
        return when {
            Utility.isFileUri(imageUri) && path != null -> stageFile(
                            accessToken,
                            File(path),
                            callback
                    )
            // Both branches label the upload as image/png, whatever the actual image format is.
            // Bundle(1) sizes the bundle for its single "file" entry.
            Utility.isContentUri(imageUri) -> GraphRequest(
                            accessToken,
                            "me/staging_resources",
                            Bundle(1).apply {
                                putParcelable(
                                        "file",
                                        ParcelableResourceWithMimeType(imageUri, "image/png")
                                )
                            },
                            HttpMethod.POST,
                            callback
                    )
            else -> throw InvalidUriException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    /**
     * Creates a request that uploads the image file to me/staging_resources.
     *
     * @param accessToken the access token.
     * @param imageFile the file, sent as image/png.
     * @param callback a callback to invoke
     * @return the GraphRequest
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageFile(
            accessToken: AccessToken?,
            imageFile: File?,
            callback: GraphRequest.Callback?
    ): GraphRequest = GraphRequest(
                    accessToken,
                    "me/staging_resources",
                    Bundle(1).apply {
                        // ParcelFileDescriptor.open throws FileNotFoundException when the file
                        // cannot be opened, which is why both methods declare it. The file is
                        // opened while the request is built, not when it is sent.
                        putParcelable(
                                "file",
                                ParcelableResourceWithMimeType(
                                        ParcelFileDescriptor.open(
                                                imageFile,
                                                ParcelFileDescriptor.MODE_READ_ONLY
                                        ), "image/png"
                                )
                        )
                    },
                    HttpMethod.POST,
                    callback
            )
}
