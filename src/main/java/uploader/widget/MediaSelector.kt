/*
 * Turns a menu choice into either the system photo picker or a camera capture, then hands each
 * resulting Uri list to addMediaCallback for validation. Picker results and successful captures
 * both end up in validateMedia. That method turns a failed Result into a generic upload error and
 * each non-Validated ValidationResult into its own non-cancelable error dialog. Capture passes
 * through a permission step: it starts at once when hasPermissions reports true, and otherwise a
 * rationale dialog leads to permissionHelper. The launchers are registered while the object is
 * built, so it must be created while the fragment still accepts registerForActivityResult calls.
 */
package uploader.widget

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dalledex.PhotoSourceType
import app.epoxy2.R
import app.logging.Logger
import app.media.validation.MediaValidator
import app.permission.PermissionRequester
import app.permission.hasPermissions
import app.permission.showRationaleDialog
import kotlinx.coroutines.launch
import photo.PhotoCapture

/**
 * Controller for showing the actions required to select media, validate it before returning it to the
 * called via a [Result]
 */
internal class MediaSelector(
    fragment: Fragment,
    maxNumberMedia: Int,
    private val addMediaCallback: (List<Uri>, Context) -> Result<MediaValidator.ValidationResult>,
) {
    private companion object

    /**
     * launchWhenResumed holds the capture back until the fragment is resumed again, since a
     * permission dialog can leave it paused; the trailing lambda is empty, so that path takes no
     * action.
     */
    private val permissionHelper =
        PermissionRequester(fragment, {
            fragment.lifecycleScope.launchWhenResumed {
                // permission granted: start the camera capture once the fragment is resumed
                consumeCapturedFile()
            }
        }) {}

    // Modern way launching the system photo picker
    private val pickMediaLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems = maxNumberMedia)) { uris ->
            Logger.log("PickMultipleVisualMedia called ${uris.size}")
            // A cancelled pick gives an empty list, which is still passed on to validateMedia;
            // requireContext throws if the fragment is detached when the result arrives.
            validateMedia(uris, fragment.requireContext())
        }

    /**
     * The callback gets the application context, while the dialogs get the passed context, because
     * an AlertDialog needs a window-bound context.
     */
    private fun validateMedia(
        uris: List<Uri>,
        context: Context,
    ) {
        addMediaCallback(uris, context.applicationContext).onFailure { e ->
            Logger.log("Media validation failed, error $e")
            // Any exception from the callback gets the same generic message; the exception itself
            // is only logged.
            showErrorDialog(context.getString(R.string.upload_error_message), context)
        }.onSuccess { result ->
            when (result) {
                is MediaValidator.ValidationResult.Validated -> Logger.log("Media validation ok")
                is MediaValidator.ValidationResult.TooManyItems -> {
                    Logger.log("Media validation failed: Number of items")
                    // The limit is passed as a string format argument, so for example
                    // maxNumberItems 10 yields the max_items_exceeded text with "10" filled in.
                    val message =
                        context
                            .getString(R.string.max_items_exceeded, result.maxNumberItems.toString())
                    showErrorDialog(message, context)
                }

                is MediaValidator.ValidationResult.TooLargeMedia -> {
                    Logger.log("Media validation failed: Upload size")
                    val message =
                        context
                            .getString(R.string.max_size_exceeded, result.maxMediaSizeMB.toString())
                    showErrorDialog(message, context)
                }

                is MediaValidator.ValidationResult.TooLongMedia -> {
                    Logger.log("Media validation failed: Video duration")
                    val message =
                        context
                            .getString(R.string.max_duration_exceeded, result.maxMediaSizeSeconds.toString())
                    showErrorDialog(message, context)
                }

                is MediaValidator.ValidationResult.Valid -> {
                    // A Valid result also produces a dialog, showing the metadata_not_accessible
                    // text.
                    Logger.log("Media validation failed: Media metadata not accessible")
                    val message =
                        context.getString(R.string.metadata_not_accessible)
                    showErrorDialog(message, context)
                }
            }
        }
    }

    private fun launchMediaPicker() {
        // Launch the photo picker and let the user choose images and videos.
        pickMediaLauncher.launch(
            PickVisualMediaRequest(),
        )
    }

    /**
     * Only a successful capture is validated, wrapped as a single-element list; an unsuccessful
     * one is just logged.
     */
    private val cameraLauncher =
        PhotoCapture(fragment) { success: Boolean, uri: Uri ->
            Logger.log("Image Taken $success")
            if (success) {
                validateMedia(listOf(uri), fragment.requireContext())
            }
        }

    private fun requestCameraPermissions(fragment: Fragment) {
        val mustShowRationale =
            fragment.requireContext().hasPermissions(
                listOf(Manifest.permission.CAMERA),
            )
        if (mustShowRationale) {
            // repeatOnLifecycle reruns its block every time the fragment re-enters STARTED, and
            // the consumed flag limits that to one capture. Because the flag is set in finally, a
            // capture attempt that throws is not retried.
            fragment.lifecycleScope.launch {
                // start the capture only once, even if the fragment is started again
                var consumed = false
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    if (!consumed) {
                        try {
                            consumeCapturedFile()
                        } finally {
                            consumed = true
                        }
                    }
                }
            }
        } else {
            // No capture starts here; it starts only if the user goes through the rationale dialog
            // and permissionHelper's grant callback later fires.
            showCameraPermissionRationale(fragment.requireContext())
        }
    }

    private fun showCameraPermissionRationale(context: Context) {
        val description = context.getString(R.string.ns_camera_usage_description)
        // Accepting the rationale triggers the actual permission request, and declining does
        // nothing.
        context.showRationaleDialog(
            rationalMessage = description,
            onGranted = { permissionHelper.requestPermission(Manifest.permission.CAMERA) },
            onDenied = {},
        )
    }

    private fun showErrorDialog(
        message: String,
        context: Context,
    ) {
        // Because the dialog is not cancelable, only the OK button closes it.
        AlertDialog
            .Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { d, id -> onErrorDismissed(d, id) }
            .setCancelable(false)
            .show()
    }

    private fun onErrorDismissed(
        d: DialogInterface,
        id: Int,
    ) {
        // no special action, just dismiss dialog
    }

    /**
     * If createImageFile returns null, the call ends without launching the camera or telling the
     * user.
     */
    private fun consumeCapturedFile() {
        val photoFile = cameraLauncher.createImageFile()
        if (photoFile != null) {
            val uri: Uri = cameraLauncher.getPhotoUri(photoFile)
            cameraLauncher.launchCapture(uri)
        }
    }

    /**
     * menuInteractionHandled runs right after a picker or camera flow is started, not after its
     * result arrives; for NONE it is not called.
     */
    fun handleMenuAction(
        state: PhotoSourceType,
        fragment: Fragment,
        menuInteractionHandled: () -> Unit,
    ) {
        when (state) {
            PhotoSourceType.LOAD_MEDIA -> launchMediaPicker()
            PhotoSourceType.TAKE_PHOTO -> requestCameraPermissions(fragment)
            PhotoSourceType.NONE -> {}
        }
        if (state != PhotoSourceType.NONE) {
            menuInteractionHandled()
        }
    }
}
