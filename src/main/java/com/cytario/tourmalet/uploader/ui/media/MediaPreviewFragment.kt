/*
 * Shows the upload's selected media in a horizontal carousel with a page indicator, a "page X of
 * N" subtitle and a header whose step count follows the bike-photo switch. The shared upload view
 * model holds the state. Swiping the carousel sends the position to the view model. The fragment
 * redraws from the selected-folder-index and bike-upload-state observers. A fragment result under
 * "editImageResultKey" carries an "editedUri" string, which is passed to updateSelectedMediaUrl
 * before the list is rebound.
 */
package com.cytario.tourmalet.uploader.ui.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.mentions.UploadFragment
import com.airbnb.epoxy.Carousel
import com.cytario.tourmalet.baseui.media.player.FullScreenPlayer as MediaPlayerDialog
import com.cytario.tourmalet.uploader.databinding.FragmentMediaPreviewBinding
import media.MediaItem2 as Media
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import com.rd.animation.type.AnimationType
import app.epoxy2.DaldevoCarouselMediaModel
import uploader.R
import viewbinding.viewBinding
import extensions.setOnClickAction

class MediaPreviewFragment : UploadFragment(R.layout.fragment_media_preview) {

    private val binding by viewBinding(FragmentMediaPreviewBinding::bind)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The subtitle is refreshed after rebinding because bindMediaList resets it to the first
        // page. A missing index counts as 0.
        setFragmentResultListener("editImageResultKey") { _, bundle ->
            viewModel.updateSelectedMediaUrl(bundle.getString("editedUri"))
            bindMediaList(viewModel.getUploadForm().selectedMedia)
            updatePageIndicator(viewModel.getSelectedFolderIndex().value ?: 0)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupHeader()
        setupCarousel()
        bindHeaderState()
        bindMediaList(viewModel.getUploadForm().selectedMedia)
        binding.mediaPreviewEditButton.setOnClickAction {
            viewModel.openMediaDetail()
        }
        binding.switchView.setOnCheckedChangeListener { _, checked ->
            viewModel.setBikePhoto(checked)
        }
        // Observers are registered last, after the carousel and indicators are set up, because
        // their callbacks write to those views.
        viewModel.getSelectedFolderIndex().observe(viewLifecycleOwner, ::onCarouselPositionChanged)
        viewModel.getBikeUploadState().observe(viewLifecycleOwner, ::onBikePhotoSwitchChanged)
    }

    private fun bindHeaderState() {
        val config = viewModel.getUploadForm()
        // The step list depends on whether bike upload was already checked in the form.
        val steps = HeaderSteps.getSteps(config.isCheckedBikeUpload)
        binding.headerIndicator.setSteps(steps, HeaderSteps.PageState.EDIT_MEDIA)
        // Set before the switch listener is attached in onViewCreated, so restoring the state does
        // not call setBikePhoto.
        binding.switchView.isChecked = viewModel.getUploadForm().isCheckedBikeUpload
    }

    private fun onBikePhotoSwitchChanged(isEnabled: Boolean) {
        // Enabling the switch selects the extended page count for the header, and disabling it
        // restores the default.
        val numPages = if (isEnabled) HeaderSteps.StepCount.EXTENDED_NUM_PAGES else HeaderSteps.StepCount.DEFAULT_NUM_PAGES
        binding.headerIndicator.updateStepsNumber(numPages)
    }

    private fun onCarouselPositionChanged(position: Int) {
        binding.pageIndicator.setSelection(position)
        updatePageIndicator(position)
        // Editing is only possible for an existing item that is not a video
        binding.mediaPreviewEditButton.isEnabled = viewModel.getUploadForm().selectedMedia
            .getOrNull(position)
            ?.isVideo == false
    }

    /**
     * Only videos react to a tap; tapping an image does nothing here.
     */
    private fun onMediaItemClicked(item: Media) {
        if (item.isVideo) {
            MediaPlayerDialog.newInstance(item.uri)
                .show(childFragmentManager, "uploader_dialog")
        }
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            setStepsVisible(true)
            setBackButtonAction(findNavController()::popBackStack)
            setHeaderVisible(true)
            // The header action only reports the tap to the view model; any state change must come
            // back through getBikeUploadState.
            setAction { viewModel.emitBikeUploadTap() }
            setTitle(getString(R.string.uploader_button_title_edit_image))
        }
    }

    private fun setupCarousel() {
        binding.carousel.apply {
            setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
            setPadding(Carousel.Padding(0, 0))
            // The carousel only reports the position here; the indicator and edit button change in
            // onCarouselPositionChanged.
            onCarouselChanged = { position -> viewModel.setSelectedFolder(position) }
        }
        binding.pageIndicator.setAnimationType(AnimationType.THIN_WORM)
    }

    private fun bindMediaList(list: List<Media>) {
        // An empty list hides the indicator and subtitle, but the carousel is still rebuilt with
        // no models.
        val visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.pageIndicator.setVisibility(visibility)
        binding.subtitleView.setVisibility(visibility)
        // All models are rebuilt on every call, each keyed by its media id.
        binding.carousel.withModels {
            list.onEach { item ->
                DaldevoCarouselMediaModel().apply {
                    setKey(item.id)
                    setMediaValue(item)
                    setOnMediaClicked(this@MediaPreviewFragment::onMediaItemClicked)
                }.also { add(it) }
            }
        }
        // The subtitle is reset to page 1 here, so a caller that knows the real position must call
        // updatePageIndicator again.
        binding.pageIndicator.setCount(list.size)
        updatePageIndicator()
    }

    /**
     * The position is zero-based and shown one-based. For example, position 2 with 5 selected
     * items gives 3 and 5 to the page_indicator format. The total comes from the form, not from
     * the list passed to bindMediaList.
     */
    private fun updatePageIndicator(position: Int = 0) {
        binding.subtitleView.text = String.format(
            format = resources.getString(R.string.page_indicator),
            position + 1,
            viewModel.getUploadForm().selectedMedia.size,
        )
    }
}
