/*
 * Shows the users who reacted to a post in Compose, with one reaction type preselected as the
 * filter. newInstance stores the post id and tab in the fragment arguments. onAttach builds the
 * social dependency graph and injects the assisted factory. onCreate reads the arguments back and
 * passes them to that factory to get the view model. onCreateView then renders the view model's
 * state. This order is required: the factory must be injected before onCreate runs, and viewModel
 * must be assigned before the view is created.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import androidx.navigation.fragment.NavHostFragment
import app.di16.SocialComponents as DaggerSocialComponents
import app.di5.CoreComponentLocator
import app.config2.ConfigurationHolder
import app.feed.model2.ReactionType
import app.navigation2.NavigationDirection
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import com.cytario.tourmalet.navigation.utils.showLoginRequiredSnackBar
import feed.viewmodel.ReactionsListViewModel
import javax.inject.Inject
import reactions.ui.ReactionsList
import viewmodel.ReactionsViewModelFactory

class ReactionsListFragment : Fragment() {

    /**
     * Assigned in onCreate and read by the Compose content. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReactionsListViewModel

    @Inject
    lateinit var viewModelFactory: ReactionsViewModelFactory.ReactionsViewModelAssistedFactory

    companion object {
        fun newInstance(postId: String, reactionTab: ReactionType): ReactionsListFragment {
            return ReactionsListFragment().apply {
                arguments = bundleOf(
                    "postIDKey" to postId,
                    "filterKey" to reactionTab
                )
            }
        }
    }

    private fun getFilterTab(): ReactionType {
        // The key must match the one written in newInstance. With no arguments, or no value under
        // the key, the tab falls back to AllReaction(0).
        return arguments?.getParcelable("filterKey") ?: ReactionType.AllReaction(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on every attach. It needs the host activity, its application and a
        // NavController found from this fragment, so it cannot run before onAttach.
        DaggerSocialComponents.newBuilder()
            .setModuleComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .setAccountComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .setAuthComponent(
                ConfigurationHolder.getConfigurationComponent(
                    requireContext().applicationContext
                )
            )
            .setNetworkComponent(NavigationFactory.create(
                NavHostFragment.findNavController(this),
                ActivityWebLauncher(requireActivity())
            ))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing post id becomes an empty string instead of failing.
        val postID = arguments?.getString("postIDKey") ?: ""

        // ViewModelProvider keeps the view model across configuration changes. The factory's
        // postID and tab are therefore used only when no instance exists yet for this fragment.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory.create(postID, getFilterTab())
        ).get(ReactionsListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes this content each time viewState emits a new value.
                val state by viewModel.viewState.collectAsState()

                DrivetrainTheme {
                    ReactionsList(
                        state,
                        viewModel::toggleFollow,
                        viewModel::openUserProfile,
                        viewModel::fetchUsersWhoReacted
                    )
                }

                // The snackbar call sits inside the composition, so it runs while showLoginPrompt
                // is true. Dismissing it calls clearRefreshing on the view model.
                if (state.showLoginPrompt) {
                    this@ReactionsListFragment.showLoginRequiredSnackBar(
                        direction = NavigationDirection.CloseDirection,
                        onDismiss = viewModel::clearRefreshing
                    )
                }
            }
        }
    }

}
