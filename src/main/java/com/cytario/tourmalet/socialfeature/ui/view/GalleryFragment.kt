/*
 * Shows a swipeable pager of media items for the content id passed as a navigation argument, with
 * a page indicator, a page counter and a back button. onCreate injects the dependencies through a
 * component built from two application-level holders. onViewCreated then sets up the pager,
 * observes the view model's state and asks it to fetch data for that id. When supported media
 * arrive, the adapter, indicator and counter are filled, and the pager jumps to the position saved
 * in the card store. Each page change writes the position back, and tapping an item opens a
 * full-screen player and records an analytics event.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.cytario.tourmalet.baseui.media.player.FullScreenPlayer
import com.cytario.tourmalet.socialfeature.R
import app.ui.binding.PagerScreenBinding as FragmentGalleryBinding
import app.feed.model2.MediaSupport as GalleryResult
import feed.gallery.reaction.MediaAdapter
import analytics.events.AnalyticsTracker
import app.auth.injection.AuthComponentResolver
import spotlight.SpotlightSessionComponentHolder
import app.di16.GalleryComponent
import javax.inject.Inject
import app.media.resource.Resource
import app.inject.social.GalleryFragmentArgs
import viewbinding.viewBinding
import feed.viewmodel.GalleryViewModel
import app.gallery.CardStore
import app.gallery.GalleryState
import visibility.VisibilityBinder

class GalleryFragment : Fragment(R.layout.fragment_gallery), MediaAdapter.OnMediaClickListener {

    private val binding by viewBinding(FragmentGalleryBinding::bind)
    private val argsDelegate = navArgs<GalleryFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var galleryViewState: CardStore

    @Inject lateinit var feedAnalytics: AnalyticsTracker

    /**
     * Lazy, so the factory is read only after onCreate has injected it; touching viewModel earlier
     * would throw on the uninitialized lateinit.
     */
    private val viewModel: GalleryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java]
    }

    private lateinit var galleryAdapter: MediaAdapter
    /**
     * Read once from the navigation args; the same key is used for fetching, for the saved pager
     * position and for analytics.
     */
    private val galleryKey by lazy { args.contentId }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private val args: GalleryFragmentArgs
        get() = argsDelegate.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GalleryComponent.newBuilder()
            .setDataModule(
                AuthComponentResolver.provideAuthComponent(
                    requireActivity().application
                )
            )
            .setGalleryModule(SpotlightSessionComponentHolder.getSpotlightSessionComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    private fun observeMedia() {
        val data = viewModel.state
        data.observe(viewLifecycleOwner, ::onGalleryMediaData)
    }

    private fun onGalleryMediaData(result: GalleryResult) {

        // Any result other than Supported is ignored, leaving the pager and the counter unchanged.
        if (result !is GalleryResult.Supported) return

        val mediaSize = result.supportedMedia.size
        // Indicator and counter show only for two or more items; a single item hides both.
        val isVisible = mediaSize > 1
        galleryAdapter.setItems(result.supportedMedia)

        with(binding.pageIndicator) {
            VisibilityBinder.bindVisibility(this, isVisible)
            setCount(result.supportedMedia.size)
        }

        // The counter's tag keeps the total item count for the page text.
        with(binding.titleText) {
            tag = mediaSize
            VisibilityBinder.bindVisibility(this, isVisible)
        }
        // Runs after setItems so the adapter already holds the pages; with no saved state the
        // pager goes to position 0 without animating.
        restorePagePosition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called in onDestroy rather than onDestroyView, so the store is left as is while only the
        // view is recreated.
        galleryViewState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing, because onGalleryMediaData uses the lateinit
        // galleryAdapter; the fetch starts only after the observer is attached.
        setupPager()
        observeMedia()
        viewModel.fetchFeedGalleryData(galleryKey)
        binding.backButton.setOnClickListener { navigateUp() }
    }

    private fun setupPager() = with(binding.viewPager) {
        galleryAdapter = MediaAdapter(this@GalleryFragment)
        adapter = galleryAdapter
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@GalleryFragment.showPage(position)
            }
        })
    }

    private fun restorePagePosition() {
        val position = galleryViewState.get(galleryKey)?.positionInCarousel ?: 0
        binding.viewPager.setCurrentItem(position, false)
    }

    private fun trackMediaOpen(index: Int) {
        // The index is sent as a string, with a fixed "gallery" source label.
        feedAnalytics.trackVideoPlayed(galleryKey, index.toString(), "gallery")
    }

    override fun onMediaClick(mediaResource: Resource, position: Int) {
        FullScreenPlayer.newInstance(mediaResource.url)
            .show(childFragmentManager, "fragment_full_screen")
        trackMediaOpen(position)
    }

    private fun showPage(position: Int) = with(binding) {
        pageIndicator.setSelection(position)
        galleryViewState.put(galleryKey, GalleryState(positionInCarousel = position))
        pageIndicator.setSelected(position)
        // The counter is 1-based: position 2 displays "3", shown with the total stored in the tag
        // by onGalleryMediaData.
        val currentPosition = (position + 1).toString()
        titleText.text = getString(R.string.gallery_page_count, currentPosition, titleText.tag)
    }
}
