/*
 * Shows the media folder picker of the upload flow. On start it checks storage permission and asks
 * the view model for folders, then draws the folder state into a list whose item clicks open a
 * folder in the view model. A second path takes a photo: camera permission is checked, a pending
 * media entry is stored in the view model, and then the capture is launched. A successful capture
 * refreshes and confirms the selection. Validation rule events from the view model are shown as
 * toasts.
 */
package com.cytario.tourmalet.uploader.ui.media

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics4.EventDefaults
import app.analytics4.log
import app.analytics4.JourneyResult
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent
import app.mentions.UploadFragment
import extensions.setOnClickAction
import com.google.android.material.snackbar.Snackbar
import com.cytario.tourmalet.uploader.ui.media.epoxy.MediaFoldersController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import com.cytario.tourmalet.uploader.databinding.FragmentLibraryMediaBinding
import app.ui.events.Button2
import app.ui.events.Selected
import app.permission.PermissionRequester
import app.permission.hasPermissions
import app.permission.openAppSettings
import app.permission.showRationaleDialog
import photo.PhotoCapture
import res.R
import app.post.state.MediaSelectionState as FoldersState
import app.post.state.ValidationRule as MediaLimitsState
import app.storage.permission.StoragePermissions
import upload.UploadScreen
import viewbinding.viewBinding
import app.ui2.hide
import app.ui2.makeInvisible
import app.ui2.show
import androidx.navigation.fragment.findNavController

class MediaFoldersFragment : UploadFragment(R.layout.fragment_library_media) {

    private val viewBinding by viewBinding(FragmentLibraryMediaBinding::bind)
    private val permissionHelper by lazy { StoragePermissions() }
    /**
     * Lazy, so the controller is built on first use in bindAdapter. The click callback passes the
     * folder id and name on to viewModel.openFolder.
     */
    private val mediaController by lazy {
        MediaFoldersController { folderId, name ->
            viewModel.openFolder(folderId, name)
        }
    }
    /**
     * A camera denial does nothing. Only a storage denial shows the denied panel.
     */
    private val cameraPermission = PermissionRequester(
        this,
        onGranter = ::launchCamera,
        onDenied = {},
    )
    private val storagePermission = PermissionRequester(
        this,
        onGranter = ::getFolders,
        onDenied = ::showPermissionsMessage,
    )
    /**
     * Only a successful capture is logged and passed to the view model, with refresh before
     * confirm. On failure the pending media set in launchCamera is left in place.
     */
    private val photoHelper = PhotoCapture(this,
        onPictureTaken = { isSuccess, _ ->
            if (isSuccess){
                EventDefaults.log(UserInteractionEvent(UploadScreen.CameraScreen, Button2, Selected))
                viewModel.refreshMediaSelection()
                viewModel.confirmMediaSelection()
            }

        }
    )

    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the fragment is started. The returned result itself is ignored.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Ask for storage permission again after returning from settings
        requestPermissionsStorage()
    }

    /**
     * The header, adapter and observers are set up before the permission check. That check may
     * call getFolders right away, so the resulting state reaches a view that is already observing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        bindAdapter()
        bindListeners()
        observeViewModel()
        checkStoragePermission()
    }

    private fun bindAdapter() {
        viewBinding.recyclerView.adapter = mediaController.adapter
    }

    /**
     * Reached from checkCameraPermission and from the camera requester once permission is granted.
     * At the selection limit it shows a snackbar instead of opening the camera.
     */
    private fun launchCamera() {
        // With no album opened yet there is no selection, so nothing is at the limit.
        if (viewModel.getMediaSelectionState().value != null && !viewModel.isMediaSelectable()) {
            val message = resources.getString(R.string.mediaLimitMaxValue, "10")
            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
            return
        }

        // A null file ends the call without any message. The file's base name becomes the pending
        // id; for example, "IMG_1.jpg" gives id "IMG_1" and photoFileName "IMG_1.jpg".
        val file = photoHelper.createImageFile() ?: return
        val uri = photoHelper.getPhotoUri(file)

        // Store the pending photo before the camera is launched
        viewModel.setPendingMedia(
            id = file.nameWithoutExtension,
            photoFileName = file.name,
            url = uri.toString(),
        )

        photoHelper.launchCapture(uri)
    }

    /**
     * Logs a successful journey for the folders step before popping the back stack.
     */
    private fun navigateBack() {
        log(UserJourneyEvent("uploader", "folders", JourneyResult.Success))
        findNavController().popBackStack()
    }

    /**
     * The empty state uses makeInvisible on the progress view, while the selected state uses hide
     * and passes the list to the controller. Any other state leaves the view unchanged.
     */
    private fun onFolders(state: FoldersState) {
        when (state) {
            FoldersState.EmptyMediaState -> {
                viewBinding.mediaProgress.makeInvisible()
            }

            is FoldersState.SelectedMediaState -> {
                viewBinding.mediaProgress.hide()
                mediaController.setData(state.list)
            }

            else -> Unit
        }
    }

    /**
     * Maps each rule to its string. The three max rules pass max, MinLengthRule passes min, and
     * the result is shown as a short toast.
     */
    private fun onMediaLimitsReached(state: MediaLimitsState) {
        val message = when (state) {
            is MediaLimitsState.MaxLengthRule -> getString(R.string.mediaLimitMaxLength, state.max)
            is MediaLimitsState.MaxCountRule -> getString(R.string.mediaLimitMaxCount, state.max)
            is MediaLimitsState.MaxValueRule -> getString(R.string.mediaLimitMaxValue, state.max)
            is MediaLimitsState.MinLengthRule -> getString(R.string.mediaLimitMinLength, state.min)
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun checkCameraPermission() {
        when {
            requireContext().hasPermissions(listOf(Manifest.permission.CAMERA)) ->
                launchCamera()
            else -> requestCameraPermission()
        }
    }

    /**
     * Runs at view creation and again from the secondary button, so a user who denied earlier can
     * retry. When the permissions are already granted, folders load without any dialog.
     */
    private fun checkStoragePermission() {
        when {
            requireContext().hasPermissions(
                permissionHelper.storagePermissions.toList()) -> {
                getFolders()
            }

            else -> requestStoragePermission()
        }
    }
    private fun setupHeader() {
        viewBinding.headerIndicator.apply {
            setStepsVisible(true)
            setSteps(HeaderSteps.StepCount.DEFAULT_NUM_PAGES, HeaderSteps.PageState.SELECT_MEDIA)
            setBackButtonAction(::navigateBack)
            setBackButtonVisible(false)
            setTitle(getString(R.string.mediaPickerAlbumsTitle))
        }
    }

    private fun observeViewModel() {
        viewModel.getFoldersState().observe(viewLifecycleOwner, ::onFolders)
        viewModel.getNavigationEvents().observe(viewLifecycleOwner, ::onMediaLimitsReached)
    }

    /**
     * The rationale dialog comes before every system request. Declining it does nothing, just like
     * a system denial.
     */
    private fun requestCameraPermission() {
        requireContext().showRationaleDialog(
            rationalMessage = getString(R.string.NSCameraUsageDescription),
            onGranted = { cameraPermission.requestPermission(Manifest.permission.CAMERA) },
            onDenied = {},
        )
    }

    private fun showPermissionsMessage() {
        viewBinding.mediaPermissionsDenied.show(true)
    }

    /**
     * Declining the rationale shows the same denied panel as a system denial.
     */
    private fun requestStoragePermission() {
        requireContext().showRationaleDialog(
            rationalMessage = getString(R.string.NSPhotoLibraryUsageDescription),
            onGranted = ::requestPermissionsStorage,
            onDenied = ::showPermissionsMessage,
        )
    }

    /**
     * A list of exactly one permission uses the single request. Any other size, for example two,
     * uses the multiple request.
     */
    private fun requestPermissionsStorage() {
        val permissions = permissionHelper.storagePermissions
        if (permissions.size == 1) {
            storagePermission.requestPermission(permissions.first())
        } else {
            storagePermission.requestPermissions(permissions)
        }
    }

    /**
     * Also the storage requester's granted callback. It hides the denied panel first so the panel
     * does not stay visible once access is granted, then starts loading.
     */
    private fun getFolders() {
        viewBinding.mediaPermissionsDenied.hide()
        viewModel.getFolders()
    }

    /**
     * The settings button opens app settings through permissionLauncher. Returning from settings
     * requests storage permission again.
     */
    private fun bindListeners() {
        viewBinding.primaryButton.setOnClickListener { checkCameraPermission() }
        viewBinding.secondaryButton.setOnClickListener { checkStoragePermission() }
        viewBinding.mediaPermissionsButton.setOnClickAction {
            openAppSettings(permissionLauncher)
        }
    }
}
