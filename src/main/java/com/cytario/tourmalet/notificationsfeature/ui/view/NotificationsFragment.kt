/*
 * Displays a notifications feed in a RecyclerView driven by a NotificationController and turns
 * taps from that feed into navigation. onCreateView must run first: it injects viewModelFactory
 * and inflates binding, which the lazy view model and every later callback depend on.
 * onActivityCreated attaches the controller and a ViewModelObserver that pushes each notifications
 * update into it, while onViewCreated sets up the toolbar and reacts to profileResult. onResume
 * and onPause tell the view model whether the screen is active.
 */
package com.cytario.tourmalet.notificationsfeature.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import app.di.auth.AuthComponentFactory as PublicProfileModule
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.basefeedui.extensions.configureFeed
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.baseui.ui.view.widget.RefreshablePage
import com.cytario.tourmalet.baseui.ui.views.BaseFragment3
import com.cytario.tourmalet.coreapp.extensions.coreComponent
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.navigate
import com.cytario.tourmalet.notificationsfeature.NotificationsFeedConfig
import com.cytario.tourmalet.notificationsfeature.databinding.FragmentNotificationsBinding
import com.cytario.tourmalet.notificationsfeature.di.NotificationsComponent
import com.cytario.tourmalet.notificationsfeature.ui.epoxy.controller.NotificationController
import com.cytario.tourmalet.notificationsfeature.viewmodel.NotificationsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationsFragment : BaseFragment3(), RefreshablePage {

    /**
     * Created on first use, so reading it before onCreateView has injected viewModelFactory throws
     * because the lateinit field is still unset.
     */
    private val viewModel: NotificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[NotificationsViewModel::class.java]
    }

    /**
     * The true fallback applies only when there is no arguments bundle at all; a bundle that lacks
     * the key makes getBoolean return false, which is why newInstance sets the key explicitly.
     */
    private val showToolbar: Boolean by lazy { arguments?.getBoolean("show_toolbar") ?: true }

    /**
     * Runs in lifecycleScope, so the work is cancelled along with the fragment; each branch yields
     * either a destination or null, and null means staying on this screen.
     */
    override fun navigateUser(direction: NavDirections) {
        lifecycleScope.launch {
            val navDirections = when (direction) {
                is NavDirections.ToAction -> {
                    NotificationsFragmentDirections.toAction(
                        direction.playerId, direction.teamId, direction.seasonId
                    )
                }
                is NavDirections.ToUser -> {
                    val user = direction.user

                    val action = NotificationsFragmentDirections.toUser(user)

                    // only navigate if the user's id doesn't match our id
                    if (user.firebaseID == viewModel.currentFirebaseId) {
                        null
                    } else {
                        action
                    }
                }
                is NavDirections.ToCurrentProfile -> {
                    // If fetchProfile gives null, the branch yields null and no navigation
                    // happens.
                    viewModel.fetchProfile()?.let {
                        NotificationsFragmentDirections.toProfile(it.username, it.profileId)
                    }
                }
                else -> null
            }

            if (navDirections != null) findNavController().navigate(navDirections)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * When selectedUsername returns null, nothing happens.
     */
    override fun navigateToProfile() {
        selectedUsername()?.let {
            navigate(NavDirections.ToProfileName(it))
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    private lateinit var binding: FragmentNotificationsBinding

    /**
     * Relies on binding having been inflated in onCreateView, and the toolbar is hidden only when
     * the caller asked for none.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (!showToolbar) {
            binding.toolbar.visibility = View.GONE
        }

        // navigateUser is passed as the callback, so taps in the feed go back through this
        // fragment's direction mapping.
        val controller = NotificationController(
            viewModel,
            resources,
            activity?.packageName,
            ::navigateUser
        )
        binding.recyclerView.setController(controller)
        binding.recyclerView.configureFeed(NotificationsFeedConfig.config)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.notifications.observe(viewLifecycleOwner, ViewModelObserver(viewModel, this, controller))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection happens here, before the binding is inflated and before viewModel is first
        // read.
        NotificationsComponent.builder()
            .coreComponent(coreComponent(this).appComponent())
            .authModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .publicProfileModule(PublicProfileModule.createAuthComponent(requireActivity().application))
            .build()
            .inject(this)
        binding = FragmentNotificationsBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the view model treats the screen as active only while it is
        // resumed.
        viewModel.setActive(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setActive(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)

        // On Success, the profile id is shown and loading is hidden; a request-status failure
        // shows an error, and any other state is ignored.
        viewModel.profileResult.observe(viewLifecycleOwner) { helper ->
            when (helper) {
                is Resource.Success -> {
                    showProfileId(helper.data)
                    hideLoading()
                }
                is Resource.RequestStatusFailure -> {
                    showError()
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Stores showToolbar under the same key that the lazy showToolbar field reads.
         */
        fun newInstance(showToolbar: Boolean): NotificationsFragment {
            val fragment = NotificationsFragment()
            fragment.arguments = bundleOf(
                "show_toolbar" to showToolbar
            )
            return fragment
        }
    }
}
