/*
 * Shows a swipeable gallery of media items for a gallery key taken from the navigation arguments.
 * A page indicator and a page counter appear only when there is more than one item. Fields are
 * injected in onCreate, so the lazily built view model and every use of galleryViewState come
 * after that. The view observes the view model's state, submits loaded items to the pager adapter,
 * and restores the page stored for the key in galleryViewState, which every page selection
 * updates. Tapping an item opens a full-screen player and records an analytics page view.
 */
package com.cytario.tourmalet.feedfeature.ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import visibility.setVisible
import com.cytario.tourmalet.baseui.media.player.FullScreenPlayerDialog
import com.cytario.tourmalet.baseui.ui.views.widget.binding.viewBinding
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.feed.data.datasource.gallery.GalleryPage
import com.cytario.tourmalet.feed.data.datasource.gallery.GalleryViewState
import com.cytario.tourmalet.feed.di.FeedModule
import com.cytario.tourmalet.feed.domain.media.MediaResource
import com.cytario.tourmalet.feed.telemetry.FeedAnalytics
import com.cytario.tourmalet.feedfeature.R
import com.cytario.tourmalet.feedfeature.databinding.FragmentGalleryBinding
import com.cytario.tourmalet.feedfeature.di.FeedFeatureComponent
import com.cytario.tourmalet.feedfeature.ui.view.widget.GalleryAdapter
import com.cytario.tourmalet.feedfeature.ui.viewmodel.GalleryViewModel
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.GalleryState
import javax.inject.Inject

internal class GalleryFragment : Fragment(R.layout.fragment_gallery), GalleryAdapter.Listener {

    private val bindingDelegate = viewBinding(FragmentGalleryBinding::bind)

    private val navArgsLazy = navArgs<GalleryFragmentArgs>()

    /**
     * viewModelFactory is first read here, on first access in onViewCreated; reading it before the
     * injection in onCreate would throw because the lateinit field is unset.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory).get(GalleryViewModel::class.java)
    }

    private val galleryKeyLazy = lazy { navArgsLazy.value.galleryKey }

    private lateinit var galleryAdapter: GalleryAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var galleryViewState: GalleryViewState

    @Inject
    lateinit var feedAnalytics: FeedAnalytics

    private val binding by bindingDelegate

    private val galleryKey by galleryKeyLazy

    private val viewModel by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, since the view model factory, galleryViewState and
        // feedAnalytics are all lateinit fields filled by this injection.
        FeedFeatureComponent.builder()
            .coreAppModule(CoreAppModule.create(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .feedModule(FeedModule.create(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs in onDestroy rather than when only the view is torn down, so a view recreated
        // for the same fragment can still read its stored position.
        galleryViewState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observeState, because renderState calls submit on
        // galleryAdapter, a lateinit that setupPager assigns.
        setupPager()

        observeState()

        viewModel.load(galleryKey)

        with(binding) {
            backButton.setOnClickListener { navigateBack() }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun renderState(state: GalleryState) {
        // Any state other than Loaded is ignored and leaves the current views unchanged.
        val items = when (state) {
            is GalleryState.Loaded -> state.items
            else -> return
        }

        // For example, one item gives false and hides both the indicator and the counter; three
        // items show both.
        val isMultipart = items.count() > 1

        with(binding) {
            galleryAdapter.submit(items)

            pageIndicator.run {
                setVisible(isMultipart)

                count = items.count()
            }

            pageCounter.run {
                // The total is kept in the view's tag so selectPage can format the counter without
                // holding the list.
                tag = items.count()

                setVisible(isMultipart)
            }
        }

        // Runs after every Loaded render and jumps without animation to the stored page, or to
        // page 0 when the key has no entry.
        restorePagerPosition()
    }

    override fun onMediaClicked(mediaResource: MediaResource, position: Int) {
        FullScreenPlayerDialog.newInstance(mediaResource.uri).show(childFragmentManager, "fragment_full_screen")

        // The pager position is sent as a string, with the parent fixed to "gallery".
        trackPageView(position)
    }

    private fun setupPager() {
        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // ViewPager2 calls this for each newly selected page, which keeps the indicator, the
            // counter and the stored position in step with the pager.
            override fun onPageSelected(position: Int) {
                with(binding) {
                    selectPage(position)
                }
            }
        }

        galleryAdapter = GalleryAdapter(this)

        with(binding) {
            galleryPager.run {
                adapter = galleryAdapter
            }

            galleryPager.registerOnPageChangeCallback(onPageChangeCallback)
        }
    }

    private fun restorePagerPosition() {
        val position = galleryViewState[galleryKey]?.position ?: 0

        with(binding) {
            galleryPager.run {
                setCurrentItem(position, false)
            }
        }
    }

    private fun trackPageView(position: Int) {
        feedAnalytics.trackGalleryPage(
            galleryId = galleryKey,
            item = position.toString(),
            parent = "gallery"
        )
    }

    private fun FragmentGalleryBinding.selectPage(position: Int) {
        pageIndicator.run {
            setSelection(position)

            // Remember the page so it can be restored when the gallery is shown again
            galleryViewState[galleryKey] = GalleryPage(position)
        }

        pageIndicator.run { setSelected(position) }

        // Converts the zero-based position to one-based text; for example, position 1 of 3 items
        // passes "2" and 3 to the counter string.
        val currentPage = (position + 1).toString()

        pageCounter.run {
            text = getString(R.string.gallery_page_counter, currentPage, tag)
        }
    }
}
