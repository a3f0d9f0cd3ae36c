/*
 * Shows a three-column grid of the media in the folder named by the navigation argument and lets
 * the user confirm a selection or add a photo from the camera. On view creation it sets up the
 * header and grid, tells the inherited viewModel which folder to load, and then observes its
 * selection state and limit events. The camera path runs from the button through a permission
 * check or rationale dialog to launchCamera. That method records the pending image in the
 * viewModel before capture starts. A successful capture logs an event, then refreshes and confirms
 * the selection.
 */
package com.cytario.tourmalet.uploader.ui.media

import app.analytics4.EventDefaults
import app.analytics4.UserInteractionEvent
import android.Manifest.permission.CAMERA
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.cytario.tourmalet.uploader.R
import com.cytario.tourmalet.uploader.databinding.FragmentLibraryMediaBinding
import com.cytario.tourmalet.uploader.ui.media.epoxy.MediaPickerController
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import app.post.state.ValidationRule as MediaLimitsState
import app.post.state.MediaViewState
import app.ui.events.Button2
import app.ui.events.Selected
import app.navargs.MediaPickerFragmentArgs
import app.permission.PermissionRequester
import app.permission.hasPermissions
import app.permission.showRationaleDialog
import photo.PhotoCapture
import upload.UploadScreen
import app.mentions.UploadFragment
import viewbinding.viewBinding
import extensions.setOnClickAction

internal class MediaPickerFragment : UploadFragment(R.layout.fragment_library_media) {

  private val binding by viewBinding(FragmentLibraryMediaBinding::bind)
  private val args by navArgs<MediaPickerFragmentArgs>()
  private val controller by lazy { MediaPickerController() }

  /**
   * Runs only when the capture reports success, so a cancelled or failed capture neither refreshes
   * nor confirms anything. Refresh comes before confirm, so the confirmation uses the refreshed
   * selection.
   */
  private val photoCapture = PhotoCapture(this) { success, _ ->
    if (success) {
      (UserInteractionEvent(UploadScreen.CameraScreen, Button2, Selected))
        .also { EventDefaults.log(it) }
      viewModel.refreshMediaSelection()
      viewModel.confirmMediaSelection()
    }
  }

  /**
   * Once the system grants the camera permission, the camera starts straight away; a denial does
   * nothing.
   */
  private val permissionRequester =
    PermissionRequester(this, onGranter = ::launchCamera, onDenied = {})

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupHeader()
    setupRecyclerView()
    viewModel.selectFolderMedia(args.folderIndex)
    observeViewModel()
    bindCameraButton()
  }

  private fun bindCameraButton() {
    binding.mediaCameraButton.setOnClickAction(::requestCameraPermissions)
  }

  private fun setupHeader() {
    with(binding.headerIndicator) {
      setStepsVisible(true)
      setSteps(HeaderSteps.StepCount.DEFAULT_NUM_PAGES, HeaderSteps.PageState.SELECT_MEDIA)
      setBackButtonAction(findNavController()::popBackStack)
      setTitle(getString(R.string.mediaPickerAlbumsTitle))
      setAction {
        viewModel.confirmMediaSelection()
      }
    }
  }

  private fun setupRecyclerView() {
    // The controller gets the same span count as the layout manager, so its spanSizeLookup works
    // against a grid of three columns.
    val gridLayoutManager = GridLayoutManager(context, SPAN_COUNT)
    controller.setSpanCount(SPAN_COUNT)
    gridLayoutManager.spanSizeLookup = controller.spanSizeLookup
    binding.recyclerView.layoutManager = gridLayoutManager
    binding.recyclerView.adapter = controller.adapter
  }

  private fun observeViewModel() {
    viewModel.getMediaSelectionState().observe(viewLifecycleOwner, ::onMediaSelectedChange)
    viewModel.getNavigationEvents().observe(viewLifecycleOwner, ::onMediaLimitsReached)
  }

  // Logic
  private fun launchCamera() {
    // The limit is checked before any file is created, so a full selection leaves no empty image
    // file behind.
    if (!viewModel.isMediaSelectable()) {
      val resId = R.string.you_can_attach_up_to_number_photos
      Snackbar.make(requireView(), resources.getString(resId, MAX_MEDIA_COUNT), Snackbar.LENGTH_LONG).show()
      return
    }

    // If no file can be created, the method stops quietly and the user sees nothing.
    val file = photoCapture.createImageFile() ?: return
    val photoUri = photoCapture.getPhotoUri(file)

    // The pending entry is set before capture so the success callback can refresh with it. For
    // example, "IMG_1.jpg" is passed as "IMG_1", "IMG_1.jpg" and its URI string.
    viewModel.setPendingMedia(file.nameWithoutExtension, file.name, photoUri.toString())

    photoCapture.launchCapture(photoUri)
  }

  private fun requestCameraPermissions() {
    val context = requireContext()
    val permission = CAMERA
    // With the permission already held, the camera opens at once. Otherwise the rationale dialog
    // comes first, and the system request is made only if the user accepts it.
    if (context.hasPermissions(listOf(permission))) {
      launchCamera()
    } else {
      showCameraRationale()
    }
  }

  private fun showCameraRationale() {
    requireContext().showRationaleDialog(
      rationalMessage = getString(R.string.NSCameraUsageDescription),
      onGranted = { permissionRequester.requestPermission(CAMERA) },
      onDenied = {}
    )
  }

  private fun onMediaLimitsReached(state: MediaLimitsState) {
    // This when covers all four rule types, and each rule's own limit fills its message.
    val message = when (state) {
      is MediaLimitsState.MaxLengthRule -> getString(R.string.max_text_length_reached, state.max)
      is MediaLimitsState.MaxCountRule -> getString(R.string.max_media_count_reached, state.max)
      is MediaLimitsState.MaxValueRule -> getString(R.string.you_can_attach_up_to_number_photos, state.max)
      is MediaLimitsState.MinLengthRule -> getString(R.string.you_can_attach_up_to_number_photos, state.min)
    }
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
  }

  private fun onMediaSelectedChange(state: MediaViewState) {
    // The header shows only while at least one item is selected.
    binding.headerIndicator.setHeaderVisible(state.selectedMedia.isNotEmpty())
    controller.setData(state.media)
  }

  private companion object {
    const val SPAN_COUNT = 3
    /**
     * Kept as a string because it is only passed as a format argument to the snackbar text.
     */
    const val MAX_MEDIA_COUNT = "10"
  }
}
