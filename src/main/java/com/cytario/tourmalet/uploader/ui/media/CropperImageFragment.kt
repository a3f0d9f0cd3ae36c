/*
 * Shows an image named by a navigation URL and lets the user rotate it, reset it and cycle its
 * aspect ratio from the bottom bar. The add button starts an asynchronous crop, and the listener
 * registered in loadImage hands the result to onCropComplete. A successful crop is saved through
 * TempImageSaver, and the saved location is posted as a fragment result before the screen closes.
 * The toolbar back button leaves without posting any result.
 */
package com.cytario.tourmalet.uploader.ui.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent
import app.analytics4.log as trackEvent
import app.navargs.CropperImageFragmentArgs
import com.cytario.tourmalet.uploader.R
import app.ui.databinding.CropScreenBinding as FragmentCropperImageBinding
import com.google.android.material.snackbar.Snackbar
import com.theartofdev.edmodo.cropper.CropImageView
import viewbinding.viewBinding
import timber.log.Timber
import java.io.FileNotFoundException

class CropperImageFragment : Fragment(R.layout.fragment_cropper_image) {

  private val binding by viewBinding(FragmentCropperImageBinding::bind)
  /**
   * These are the navigation arguments, read lazily from the fragment's arguments through
   * ArgumentsProvider. The first access throws IllegalStateException if the arguments are missing.
   */
  val viewModel: CropperImageFragmentArgs by NavArgsLazy(CropperImageFragmentArgs::class, ArgumentsProvider(this))
  private val imageProcessor = TempImageSaver()

  /**
   * This is assigned in onViewCreated before loadImage runs. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var selectedURl: String

  private fun rotateLeft(){
    binding.cropImageView.rotateImage(-90)
  }

  private fun rotateRight(){
    binding.cropImageView.rotateImage(90)
  }

  private fun resetCrop(){
    binding.cropImageView.resetCropRect()
  }

  // Cycles free -> 1:1 -> 4:3 -> 16:9 -> 9:16 -> free
  private fun cycleAspectRatio(){
    binding.cropImageView.run {
      when {
        !isFixedAspectRatio -> {
          setFixedAspectRatio(true)
          setAspectRatio(1,1)
        }

        aspectRatio.first == 1 && aspectRatio.second == 1 -> {
          setAspectRatio(4,3)
        }

        aspectRatio.first == 4 && aspectRatio.second == 3 -> {
          setAspectRatio(16,9)
        }

        aspectRatio.first == 16 && aspectRatio.second == 9 -> {
          setAspectRatio(9,16)
        }

        else -> {
          setFixedAspectRatio(false)
        }
      }
    }
    binding.cropImageView.run {
      // The toast reads the view's ratio after the change, so it shows the newly chosen value.
      Toast.makeText(requireContext(), "${aspectRatio.first}:${aspectRatio.second}", Toast.LENGTH_SHORT).show()
    }
  }


  /**
   * The four handled ids return true, which marks the click as consumed. Any other id returns
   * false.
   */
  private fun onMenuItemClick(item: MenuItem): Boolean{
    return when(item.itemId){
      R.id.rotate_left -> {
        rotateLeft()
        return true
      }

      R.id.rotate_right -> {
        rotateRight()
        return true
      }

      R.id.reset_crop -> {
        resetCrop()
        return true
      }

      R.id.aspect_ratio -> {
        cycleAspectRatio()
        return true
      }
      else -> false
    }
  }

  private fun setupMenu(){
    binding.bottomAppBar.setOnMenuItemClickListener{ item -> onMenuItemClick(item) }
  }

  private fun onNavigateClick(view: View){
    trackEvent(UserJourneyEvent("uploader", "crop", JourneyResult.Success))
    goBack()
  }

  private fun setupToolbar(){
    val toolbar = binding.toolbar
    with(toolbar){
      setNavigationIcon(R.drawable.ic_back)
      setNavigationOnClickListener{ v -> onNavigateClick(v) }
    }
  }

  private fun onCropClick(view: View){
    // Nothing is returned here. The result arrives later at the listener set in loadImage.
    binding.cropImageView.getCroppedImageAsync()
  }

  private fun onCropComplete(view: CropImageView, result: CropImageView.CropResult){
    with(binding.cropImageView){
      when{
        // A failed crop shows a snackbar and keeps the user on this screen to try again.
        !result.isSuccessful -> {
          showError()
        }

        else -> {
          trackEvent(UserJourneyEvent("uploader", "crop", JourneyResult.Skipped))
          setImageBitmap(result.bitmap)
          saveEditedImage(result.bitmap)
        }
      }
    }
  }

  private fun showError(){
    Snackbar.make(binding.root, R.string.crop_error, Snackbar.LENGTH_SHORT).show()
  }

  private fun loadImage(){
    binding.cropImageView.run{
      try{
        // If openInputStream returns null, no image is set. The use block closes the stream after
        // decoding.
        context.contentResolver.openInputStream(Uri.parse(selectedURl))?.use {
          val options = BitmapFactory.Options().apply{ inPreferredConfig = Bitmap.Config.ARGB_8888 }
          val bitmap = BitmapFactory.decodeStream(it, null, options)
          setImageBitmap(bitmap)
        }
      }

      catch (e: FileNotFoundException){
        Timber.e(e)
      }

      // The listener and progress bar are set even when loading failed, so a crop can still be
      // requested.
      setOnCropImageCompleteListener{ view, result -> onCropComplete(view, result) }
      setShowProgressBar(true)
    }
  }

  private fun saveEditedImage(bitmap: Bitmap){
    // The image is saved under the imageName navigation argument.
    val editResult = imageProcessor.save(requireContext(), viewModel.imageName,  bitmap)
    when(editResult){
      is EditResult.Success -> {
        // The saved location goes under editedUri, keyed by editImageResultKey, before goBack. A
        // failed save instead shows an error and stays on this screen.
        setFragmentResult("editImageResultKey", bundleOf("editedUri" to editResult.editedUrl))
        goBack()
      }

      is EditResult.Failure -> {
        showError()
      }
    }
  }

  private fun goBack(){
    // If the fragment is no longer attached, activity is null and nothing happens.
    activity?.onBackPressed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    trackEvent(UserJourneyEvent("uploader", "crop", JourneyResult.Skipped))
    // This must come before loadImage, which reads selectedURl.
    selectedURl = viewModel.url
    setupMenu()
    loadImage()
    setupToolbar()
    binding.addButton.setOnClickListener{ v -> onCropClick(v)}
  }

  class ArgumentsProvider(private val fragment: Fragment) :  Function0<Bundle> {
    /**
     * This supplies the argument bundle that NavArgsLazy parses, and fails loudly if the fragment
     * was created without arguments.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
