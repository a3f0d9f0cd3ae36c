package com.cytario.tourmalet.uploader.ui.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.mentions.UploadFragment
import com.airbnb.epoxy.Carousel
import com.cytario.tourmalet.baseui.media.player.MediaPlayerDialog
import com.cytario.tourmalet.uploader.databinding.FragmentMediaPreviewBinding
import com.cytario.tourmalet.uploader.ui.media.model.Media
import com.cytario.tourmalet.uploader.ui.widget.header.HeaderSteps
import com.rd.animation.type.AnimationType
import app.epoxy2.DaldevoCarouselMediaModel
import uploader.R
import viewbinding.viewBinding
import views.setOnClickAction

class MediaPreviewFragment : UploadFragment(R.layout.fragment_media_preview) {

    private val binding by viewBinding(FragmentMediaPreviewBinding::bind)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered in onCreate so it outlives view recreation. The result is delivered only once
        // the fragment is started, so the binding exists when the list is rebound.
        setFragmentResultListener("editImageResultKey") { _, bundle ->
            viewModel.onEditedImageResult(bundle.getString("editedUri"))
            // Rebind after the view model applies the edited URI so the carousel shows the edited
            // image.
            bindMediaList(viewModel.uploadConfig.selectedMedia)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupHeader()
        setupCarousel()
        bindHeaderState()
        bindMediaList(viewModel.uploadConfig.selectedMedia)
        binding.mediaPreviewEditButton.setOnClickAction {
            viewModel.onEditButtonClicked()
        }
        binding.switchView.setOnCheckedChangeListener { _, checked ->
            viewModel.onBikePhotoSwitchToggled(checked)
        }
        // LiveData replays its latest value, so page and switch state are restored after view
        // recreation.
        viewModel.carouselPosition.observe(viewLifecycleOwner, ::onCarouselPositionChanged)
        viewModel.bikePhotoChecked.observe(viewLifecycleOwner, ::onBikePhotoSwitchChanged)
    }

    private fun bindHeaderState() {
        val config = viewModel.uploadConfig
        val steps = HeaderSteps.getSteps(config.isCheckedBikeUpload)
        binding.headerIndicator.setSteps(steps, HeaderSteps.PageState.EDIT_MEDIA)
        // Set before the switch listener is attached in onViewCreated, so restoring the state does
        // not call onBikePhotoSwitchToggled.
        binding.switchView.isChecked = viewModel.uploadConfig.isCheckedBikeUpload
    }

    private fun onBikePhotoSwitchChanged(isEnabled: Boolean) {
        // The bike-photo option adds steps to the upload flow, so the header step count follows
        // the switch.
        val numPages = if (isEnabled) HeaderSteps.StepCount.EXTENDED_NUM_PAGES else HeaderSteps.StepCount.DEFAULT_NUM_PAGES
        binding.headerIndicator.updateStepsNumber(numPages)
    }

    private fun onCarouselPositionChanged(position: Int) {
        binding.pageIndicator.setSelection(position)
        updatePageIndicator(position)
        // Editing is only possible for an existing item that is not a video
        binding.mediaPreviewEditButton.isEnabled = viewModel.uploadConfig.selectedMedia
            .getOrNull(position)
            ?.isVideo == false
    }

    private fun onMediaItemClicked(item: Media) {
        // Images do nothing on tap; only videos open the player.
        if (item.isVideo) {
            MediaPlayerDialog.newInstance(item.url)
                .show(childFragmentManager, "uploader_dialog")
        }
    }

    private fun setupHeader() {
        binding.headerIndicator.apply {
            setStepsVisible(true)
            setBackButtonAction(findNavController()::popBackStack)
            setHeaderVisible(true)
            setAction { viewModel.onHeaderActionClicked() }
            setTitle(getString(R.string.uploader_button_title_edit_image))
        }
    }

    private fun setupCarousel() {
        binding.carousel.apply {
            setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
            setPadding(Carousel.Padding(0, 0))
            setOnCarouselChanged { position -> viewModel.updateCarouselPosition(position) }
        }
        binding.pageIndicator.setAnimationType(AnimationType.THIN_WORM)
    }

    private fun bindMediaList(list: List<Media>) {
        // An empty list hides the indicator and subtitle, which would otherwise show page 1 of 0.
        val visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.pageIndicator.setVisibility(visibility)
        binding.subtitleView.setVisibility(visibility)
        binding.carousel.withModels {
            list.onEach { item ->
                DaldevoCarouselMediaModel().apply {
                    // Keys let Epoxy match items between rebuilds and should be unique per item.
                    key(item.key)
                    mediaValue(item)
                    onMediaClicked(this@MediaPreviewFragment::onMediaItemClicked)
                }.also { add(it) }
            }
        }
        binding.pageIndicator.setCount(list.size)
        // Resets the subtitle to the first page, e.g. with 3 items it shows 1 and 3.
        updatePageIndicator()
    }

    /**
     * Position is zero-based and shown one-based: position 2 of 5 items gives 3 and 5.
     */
    private fun updatePageIndicator(position: Int = 0) {
        binding.subtitleView.text = String.format(
            format = resources.getString(R.string.page_indicator),
            position + 1,
            viewModel.uploadConfig.selectedMedia.size,
        )
    }
}
