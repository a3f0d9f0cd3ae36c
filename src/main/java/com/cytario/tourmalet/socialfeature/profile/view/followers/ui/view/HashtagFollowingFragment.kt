/*
 * Shows a profile's followed hashtags as a Compose screen inside a fragment. Dependencies are
 * injected in onCreate. The view model is built lazily from the injected assisted factory using
 * the profile user id from the nav args, so onCreate must run before the view model is first read.
 * onCreateView hosts a ComposeView that collects the view model's state and redraws the screen on
 * each new value. The same view model also receives the screen's click events.
 */
package com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import app.di16.HashtagFollowingComponent
import app.di5.CoreComponentLocator
import app.profile.nav.HashtagFollowingFragmentArgs
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import followerslist.HashtagFollowingViewModel
import javax.inject.Inject
import profile.followers.hashtag.HashtagFollowingListScreen
import viewmodel.ProfileHashtagViewModelFactory

class HashtagFollowingFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ProfileHashtagViewModelFactory.ProfileHashtagViewModelAssistedFactory

    /**
     * Despite the name, this holds the navigation arguments, not a view model.
     */
    private val hashtagViewModel: HashtagFollowingFragmentArgs by navArgs()

    /**
     * Lazy because viewModelFactory is only assigned by inject in onCreate. ViewModelProvider
     * keeps one instance per fragment, so the assisted factory's result only matters when the view
     * model is first created.
     */
    private val followViewModel: HashtagFollowingViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(hashtagViewModel.profileUserId)
        ).get(HashtagFollowingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before super-class view creation calls onCreateView, which is the
        // first place followViewModel is read.
        HashtagFollowingComponent.newBuilder()
            .setNetworkModule(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .setDataModule(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .setFollowingModule(
                NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity()))
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = ComposeView(inflater.context)
        // Match-parent sizing lets the Compose content fill whatever container the fragment is
        // placed in.
        content.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // collectAsState subscribes while this content is composed and triggers recomposition
        // whenever viewState emits, so the screen always draws the latest state.
        content.setContent {
            val stateData = followViewModel.viewState.collectAsState()

            DrivetrainTheme {
                HashtagFollowingListScreen(viewState = stateData.value, clickEvents = followViewModel)
            }
        }
        return content
    }
}
