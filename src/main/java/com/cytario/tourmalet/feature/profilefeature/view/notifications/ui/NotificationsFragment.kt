/*
 * Shows notifications in a recycler list fed by an Epoxy controller and turns item taps into
 * navigation. Dependencies are injected in onCreateView, so the lazy view model can only be built
 * after that. onResume and onPause tell the view model whether the screen is visible. Each loaded
 * notification list is first reported to the view model and then handed to the controller. The
 * controller's callback goes through navigate, which maps a NavDirections value either to a nav
 * action or to nothing.
 */
package com.cytario.tourmalet.feature.profilefeature.view.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import app.di.auth.AuthComponentFactory as PublicProfileModule
import com.cytario.tourmalet.baseui.extensions.addItemPadding
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollToTop
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.feature.profilefeature.ProfileDimensions
import com.cytario.tourmalet.feature.profilefeature.databinding.FragmentNotificationsBinding
import com.cytario.tourmalet.feature.profilefeature.di.NotificationsComponent
import com.cytario.tourmalet.feature.profilefeature.view.notifications.ui.epoxy.NotificationController
import com.cytario.tourmalet.feature.profilefeature.view.notifications.viewmodel.NotificationsViewModel
import com.cytario.tourmalet.navigation.model.NavDirections
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationsFragment : Fragment(), ScrollToTop {

  /**
   * Injected in onCreateView. The lazy view model below needs it, so nothing may read the view
   * model before that call.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel: NotificationsViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java]
  }

  private lateinit var binding: FragmentNotificationsBinding

  companion object {
    fun create() = NotificationsFragment()
  }

  override fun scrollToTop() {
    binding.recyclerView.y1(0)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Runs before the binding is inflated, on every view creation. Injection therefore repeats if
    // the view is recreated.
    NotificationsComponent.builder()
      .coreAppComponent(CoreAppModule.provide(requireActivity().application))
      .authenticationComponent(AuthenticationModule.provideAuthComponent(requireActivity().application))
      .configurationsComponent(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
      .publicProfileComponent(PublicProfileModule.createAuthComponent(requireActivity().application))
      .build()
      .inject(this)

    binding = FragmentNotificationsBinding.inflate(inflater)
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    // Paired with onResume so the view model only treats the screen as visible between resume and
    // pause.
    viewModel.setScreenVisible(false)
  }

  override fun onResume() {
    super.onResume()
    viewModel.setScreenVisible(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The package name is null if the fragment has no activity. Each tap passes a NavDirections
    // value to navigate.
    val controller = NotificationController(viewModel, resources, activity?.packageName) {
      navigate(it)
    }
    binding.recyclerView.apply {
      setController(controller)
      addItemPadding(ProfileDimensions.itemPadding)
    }
    // Tied to the view lifecycle, so updates stop once the view is destroyed instead of touching a
    // stale binding. onNotificationsLoaded is called before the controller gets each list.
    viewModel.notifications().observe(viewLifecycleOwner) {
      viewModel.onNotificationsLoaded()
      controller.setData(it)
    }
  }

  private fun navigate(directions: com.cytario.tourmalet.navigation.model.NavDirections) {
    // Runs in the fragment's lifecycle scope, so the work is cancelled when the fragment is
    // destroyed.
    lifecycleScope.launch {
      // Each branch yields a navigation action or null, and a null result means no navigation.
      when (directions) {
        is NavDirections.PostDetail -> {
          NavigationHelper.actionToPostDetail(directions.postId, directions.postType, directions.commentId)
        }

        is NavDirections.UserProfile -> {
          // Yields null when the tapped userId equals currentUserId(), so tapping your own entry
          // opens no public profile.
          NavigationHelper.actionToPublicProfile(userId = directions.userId)
            .takeIf { directions.userId != viewModel.currentUserId() }
        }

        is NavDirections.OwnProfile -> {
          // If loadProfile returns null, this branch yields null and nothing navigates.
          viewModel.loadProfile()?.let {
            NavigationHelper.actionToMyProfile(it.id(), it.name())
          }
        }

        else -> null
      }?.let {
        // Reached only with a non-null action.
        findNavController().navigate(it)
      }
    }
  }
}
