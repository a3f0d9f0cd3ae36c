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
import clicks.setOnClickAction
import com.google.android.material.snackbar.Snackbar
import com.cytario.tourmalet.uploader.ui.media.epoxy.MediaFoldersController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import databinding.FragmentLibraryMediaBinding
import app.ui.events.Button2
import app.ui.events.Selected
import app.permission.PermissionRequester
import permission.hasPermissions
import permission.openAppSettings
import permission.showRationaleDialog
import photo.PhotoCapture
import res.R
import state.FoldersState
import state.MediaLimitsState
import app.storage.permission.StoragePermissions
import upload.UploadScreen
import viewbinding.viewBinding
import visibility.hide
import visibility.makeInvisible
import visibility.show

class MediaFoldersFragment : UploadFragment(R.layout.fragment_library_media) {

    private val viewBinding by viewBinding(FragmentLibraryMediaBinding::bind)
    private val permissionHelper by lazy { StoragePermissions() }
    private val mediaController by lazy {
        MediaFoldersController { folderId, name ->
            getViewModel().openFolder(folderId, name)
        }
    }
    /**
     * A camera denial is silent, unlike a storage denial, which shows the denied banner.
     */
    private val cameraPermission = PermissionRequester(
        this,
        onGranted = ::launchCamera,
        onDenied = {},
    )
    private val storagePermission = PermissionRequester(
        this,
        onGranted = ::getFolders,
        onDenied = ::showPermissionsMessage,
    )
    private val photoHelper = PhotoCapture(this,
        onResult = { isSuccess, _ ->
            if (isSuccess){
                EventDefaults.log(UserInteractionEvent(UploadScreen.CameraScreen, Button2, Selected))
                // Refresh runs before confirm, so the confirmed selection includes the photo just
                // taken.
                getViewModel().refreshMediaSelection()
                getViewModel().confirmMediaSelection()
            }

        }
    )

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the started state. The result code is ignored, so storage permission is
     * requested again however the user leaves settings.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // Ask for storage permission again after returning from settings
        requestPermissionsStorage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        bindAdapter()
        bindListeners()
        observeViewModel()
        // Runs on every view creation, so returning to this screen reloads folders whenever
        // storage access is already granted.
        checkStoragePermission()
    }

    private fun bindAdapter() {
        viewBinding.recyclerView.adapter = mediaController.adapter
    }

    private fun launchCamera() {
        if (getViewModel().isMediaSelectable()) {
            val message = resources.getString(R.string.mediaLimitMaxValue, "10")
            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
            return
        }

        // If no image file can be created, nothing is stored as pending and the camera is not
        // launched.
        val file = photoHelper.createImageFile() ?: return
        val uri = photoHelper.getPhotoUri(file)

        // Store the pending photo before the camera is launched
        getViewModel().setPendingMedia(
            filePath = oo0.h_2.l(file),
            fileName = file.name,
            contentUri = uri.toString(),
        )

        // Launched only after setPendingMedia, so the pending entry already exists when onResult
        // runs.
        photoHelper.launchCapture(uri)
    }

    private fun navigateBack() {
        log(UserJourneyEvent("uploader", "folders", JourneyResult.Success))
        c5.d_2.a(this).a0()
    }

    private fun onFolders(state: FoldersState) {
        when (state) {
            // The empty state only dismisses the progress indicator and leaves any list already
            // shown in place.
            FoldersState.EmptyMediaState -> {
                viewBinding.mediaProgress.makeInvisible()
            }

            is FoldersState.SelectedMediaState -> {
                viewBinding.mediaProgress.hide()
                mediaController.setData(state.media)
            }

            else -> Unit
        }
    }

    private fun onMediaLimitsReached(state: MediaLimitsState) {
        val message = when (state) {
            is MediaLimitsState.MaxLengthRule -> getString(R.string.mediaLimitMaxLength, state.limit)
            is MediaLimitsState.MaxCountRule -> getString(R.string.mediaLimitMaxCount, state.limit)
            is MediaLimitsState.MaxValueRule -> getString(R.string.mediaLimitMaxValue, state.limit)
            is MediaLimitsState.MinLengthRule -> getString(R.string.mediaLimitMinLength, state.limit)
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun checkCameraPermission() {
        when {
            hasPermissions(requireContext(), listOf(Manifest.permission.CAMERA)) ->
                launchCamera()
            else -> requestCameraPermission()
        }
    }

    private fun checkStoragePermission() {
        when {
            hasPermissions(
                requireContext(),
                permissionHelper.getStoragePermissions().toList()) -> {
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
            // The back action is wired up but starts hidden.
            setBackButtonVisible(false)
            setTitle(getString(R.string.mediaPickerAlbumsTitle))
        }
    }

    private fun observeViewModel() {
        getViewModel().folders.observe(viewLifecycleOwner, ::onFolders)
        // These events only trigger limit messages and are never used for navigation here.
        getViewModel().navigationEvents.observe(viewLifecycleOwner, ::onMediaLimitsReached)
    }

    private fun requestCameraPermission() {
        // Declining the rationale does nothing, so the user can tap the camera button again to
        // retry.
        showRationaleDialog(
            context = requireContext(),
            rationale = getString(R.string.NSCameraUsageDescription),
            onAllow = { cameraPermission.requestPermission(Manifest.permission.CAMERA) },
            onDeny = {},
        )
    }

    private fun showPermissionsMessage() {
        viewBinding.mediaPermissionsDenied.show(true)
    }

    private fun requestStoragePermission() {
        showRationaleDialog(
            context = requireContext(),
            rationale = getString(R.string.NSPhotoLibraryUsageDescription),
            onAllow = ::requestPermissionsStorage,
            onDeny = ::showPermissionsMessage,
        )
    }

    private fun requestPermissionsStorage() {
        val permissions = permissionHelper.getStoragePermissions()
        // A single permission goes through requestPermission and several through
        // requestPermissions. Both report back to getFolders or showPermissionsMessage.
        if (permissions.size == 1) {
            storagePermission.requestPermission(permissions.first())
        } else {
            storagePermission.requestPermissions(permissions)
        }
    }

    private fun getFolders() {
        // Any path that loads folders, including a grant after returning from settings, hides the
        // denied banner first.
        viewBinding.mediaPermissionsDenied.hide()
        getViewModel().loadFolders()
    }

    private fun bindListeners() {
        viewBinding.primaryButton.setOnClickListener { checkCameraPermission() }
        viewBinding.secondaryButton.setOnClickListener { checkStoragePermission() }
        viewBinding.mediaPermissionsButton.setOnClickAction {
            openAppSettings(permissionLauncher)
        }
    }
}
