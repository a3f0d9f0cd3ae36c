/*
 * Hosts the gallery screen and waits until its root view has a nonzero height before doing any
 * setup. initGallery then builds the Dagger component with that height and the nav-arg card id,
 * injects the fragment, attaches the controller and starts observing the view model. Every
 * emission of user data picks the signed-in or signed-out state from the isLoggedIn nav argument.
 * Each Loaded gallery state sends its media and the card id to the controller. Closing the gallery
 * navigates up, and destroying the fragment clears the injected data source.
 */
package com.cytario.tourmalet.galleryfeature.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytario.core.feed.model.gallery.Gallery
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.tourmalet.base.di.CardModule
import com.cytario.tourmalet.base.gallery.GalleryDataSource
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.gallery.model.GalleryState
import com.cytario.tourmalet.galleryfeature.GalleryDefaults
import com.cytario.tourmalet.galleryfeature.databinding.FragmentGalleryBinding
import com.cytario.tourmalet.galleryfeature.di.GalleryComponent
import com.cytario.tourmalet.galleryfeature.di.GalleryModule
import com.cytario.tourmalet.galleryfeature.epoxy.GalleryController
import javax.inject.Inject

/**
 * gallery screen
 */
class GalleryFragment : BaseFragment(), Gallery.CloseListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var controller: GalleryController

    @Inject lateinit var galleryViewState: GalleryDataSource
    private lateinit var binding: FragmentGalleryBinding
    private val navArgs: GalleryFragmentArgs by navArgs()
    /**
     * The factory is only set by injection, so this lazy value must not be read before initGallery
     * has called inject; the first read is in initGallery, after inject.
     */
    private val viewModel: GalleryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(GalleryViewModel::class.java)
    }

    private fun initGallery(screenHeight: Int) {

        val cardId = navArgs.cardId

        // Injection must come first because controller, galleryViewState and viewModelFactory are
        // lateinit and are used by the lines below. The fragment is passed to GalleryModule twice,
        // once as its first argument and once as its last.
        GalleryComponent.builder()
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .cardModule(CardModule(cardId))
            .galleryModule(
                GalleryModule(
                    this,
                    GalleryDefaults.placeholderResource,
                    screenHeight,
                    this
                )
            )
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .build().inject(this)

        val recyclerView = binding.galleryRecyclerView
        recyclerView.setController(controller)

        // The emitted user value is ignored. Only the isLoggedIn navigation argument decides which
        // state the view model shows.
        viewModel.userLiveData.observe(viewLifecycleOwner) {
            if (navArgs.isLoggedIn) {
                viewModel.showSignedInState()
            } else {
                viewModel.showSignedOutState()
            }
        }

        // Only Loaded states reach the controller. Any other state leaves the current models as
        // they are.
        viewModel.galleryLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                if (state is GalleryState.Loaded) {
                    controller.setData(state.media, cardId)
                }
            }
        }
    }

    override fun onClose() {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalleryBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the root never reached a nonzero height, onGlobalLayout never ran initGallery, so
        // nothing was injected. The check avoids reading an uninitialized lateinit field.
        if (::galleryViewState.isInitialized) galleryViewState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout passes repeat, and the first ones can report a height of 0.
        binding.galleryFragmentRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if(binding.galleryFragmentRoot.height != 0) {
                    // The listener removes itself before calling initGallery, so the component is
                    // built and the observers are registered only once.
                    binding.galleryFragmentRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    initGallery(binding.galleryFragmentRoot.height)
                }
            }
        })
    }
}
