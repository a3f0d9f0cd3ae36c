/*
 * Hosts a Compose screen for the hashtag whose id arrives in the navigation arguments. onCreate
 * builds the profile dependency component and injects the factory. The view model is then created
 * lazily from that factory and the hashtag id. Its state flow drives HashtagFollowingScreen, which
 * also receives the view model itself.
 */
package com.cytario.tourmalet.feature.profilefeature.view.followers.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import com.cytario.tourmalet.base.di.AppModule
import app.theme.DrivetrainTheme as AppTheme
import com.cytario.tourmalet.feature.profilefeature.di.ProfileComponent
import com.cytario.tourmalet.feature.profilefeature.di.factory.ProfileFactory
import com.cytario.tourmalet.feature.profilefeature.view.followers.ui.view.composables.HashtagFollowingScreen
import com.cytario.tourmalet.feature.profilefeature.view.followers.viewmodel.HashtagFollowingViewModel
import javax.inject.Inject

class HashtagFollowingFragment : Fragment() {

  /**
   * Set by the inject call in onCreate. Because it is lateinit, reading it before that call
   * throws.
   */
  @Inject
  lateinit var viewModelFactory: ProfileFactory.Factory

  private val navArgs: HashtagFollowingArgs by navArgs()
  /**
   * Lazy so the view model is first built inside setContent, after onCreate has injected the
   * factory. The provider returns the same instance for as long as this fragment's view model
   * store lives.
   */
  private val viewModel: HashtagFollowingViewModel by lazy {
    ViewModelProvider(this, viewModelFactory.create(navArgs.hashtagId))[HashtagFollowingViewModel::class.java]
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must finish before the view model is touched, since the lazy view model depends on the
    // injected factory. The navigation component wraps this fragment's NavController and the host
    // activity.
    ProfileComponent.builder()
      .baseComponent(AppModule.provide(requireActivity().getApplication()))
      .authenticationComponent(AuthenticationModule.provideAuthComponent(requireActivity().getApplication()))
      .navigationComponent(NavigationComponentCreator.create(findNavController(), ActivityHolder(requireActivity())))
      .build()
      .inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return ComposeView(inflater.context).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
      )
      setContent {
        // Recomposes the screen each time the view model's state emits a new value.
        val uiState by viewModel.state().collectAsState()
        AppTheme {
          HashtagFollowingScreen(uiState, viewModel)
        }
      }
    }
  }
}
