/*
 * Shows a hashtag feed screen made of three Compose areas in one binding plus a child feed page
 * placed in the frame container. onCreate injects dependencies, builds the view model from the
 * navigation arguments and listens for the child's journey result. onCreateView then fills the
 * areas and adds the child. The boolean journey result goes to analytics and decides whether the
 * error area is hidden or shown. The view model's header state drives the header and a generic
 * error snackbar.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.auth.injection.AuthComponentResolver
import app.binding.image.showSnackbar
import app.config2.ConfigurationHolder
import app.di16.HashtagFeedComponent
import app.di5.CoreComponentLocator
import app.feed.model.SearchFilter
import app.feed.model2.Hashtag
import app.inject.social.HashtagFeedFragmentArgs
import app.theme.DrivetrainTheme
import app.ui.binding.ComposeScreenBinding
import app.ui.errors.showSingleErrorMessage as ErrorMessage
import app.ui.models.R
import app.ui.models.ViewIds
import components.AppTopBar as TopBar
import components.BackNavigation as BackNavigationIcon
import app.ui2.hide
import app.ui2.show
import analytics.events.AnalyticsTracker
import feed.viewmodel.HashtagFeedViewModel
import post.viewstate.HashtagFeedHeaderViewState
import reactions.ui.HashtagFeedHeader
import viewmodel.HashtagViewModelFactory

class HashtagFeedFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: HashtagViewModelFactory.HashtagViewModelAssistedFactory

    /**
     * Assigned in onCreate from the injected factory, so it can only be used from onCreate onward.
     */
    lateinit var viewModel: HashtagFeedViewModel

    private val navArgs: HashtagFeedFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, yet read by onFragmentResultCalled. This works because a result
     * listener bound to this fragment's lifecycle is only called once the fragment is at least
     * started, which is after onCreateView.
     */
    lateinit var binding: ComposeScreenBinding

    @Inject
    lateinit var feedAnalytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is built below, because viewModelFactory stays
        // uninitialised until inject fills it.
        HashtagFeedComponent.newBuilder()
            .setAppModule(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
            .setNetworkModule(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .setDataModule(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .build()
            .inject(this)

        // The provider is tied to this fragment, so after recreation it returns the existing view
        // model. The factory and this Hashtag are only used for the first creation.
        viewModel = ViewModelProvider(this, viewModelFactory.create(
                Hashtag(
                    hashtagName = navArgs.name,
                    hashtagDisplayName = navArgs.displayName,
                ),
            ),
        ).get(HashtagFeedViewModel::class.java)

        // The feed page, a child of this fragment, sets its journey result on this fragment's child manager.
        childFragmentManager.setFragmentResultListener(
            JOURNEY_RESULT_REQUEST_KEY,
            this,
            ::onFragmentResultCalled,
        )
    }

    private fun onFragmentResultCalled(requestKey: String, result: Bundle) {
        if (requestKey == JOURNEY_RESULT_REQUEST_KEY) {
            // getBoolean returns false when the status key is missing, so a result without a
            // status is tracked and shown as a failure.
            val success = result.getBoolean(
                JOURNEY_RESULT_STATUS_KEY,
            )
            feedAnalytics.trackHashtagFeed(
                success,
            )

            // The error message is only shown while the journey has not succeeded.
            if (success) {
                binding.headerCompose.hide(false)
            } else {
                binding.headerCompose.show(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ComposeScreenBinding.inflate(inflater)
        binding.footerCompose.apply {
            setContent {
                DrivetrainTheme {
                    TopBar(
                        navArgs.displayName,
                        navigation = BackNavigationIcon {
                            // The back arrow in the top bar pops this screen through the
                            // navigation controller.
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        }
        binding.headerCompose.apply {
            setContent {
                DrivetrainTheme {
                    // The title puts the hashtag display name before the localised error title.
                    // The button leads to the hashtag search screen.
                    ErrorMessage(
                        message = "${navArgs.displayName} ${stringResource(R.string.hashtag_feed_error_title)}",
                        stringResource(R.string.hashtag_feed_error_message),
                        stringResource(R.string.hashtag_feed_error_button),
                        clickEvents = {
                            findNavController().navigate(
                                HashtagsActions.createSearchHashtagsAction(),
                            )
                        },
                    )
                }
            }
        }
        binding.contentCompose.apply {
            setContent {
                // The empty HashtagFeedHeaderViewState is shown until the view model's flow emits
                // its first value.
                val hashtagFeedHeaderViewState by viewModel.viewState.collectAsState(HashtagFeedHeaderViewState())
                DrivetrainTheme {
                    HashtagFeedHeader(
                        viewState = hashtagFeedHeaderViewState,
                        hashtagOnClick = viewModel::onHashtagButtonClicked,
                    )
                }
                // This check runs during composition, so the snackbar is raised on every
                // recomposition while error is true. clearPendingState is called right after it on
                // each such pass.
                if (hashtagFeedHeaderViewState.error) {
                    showSnackbar(
                        this@HashtagFeedFragment.resources.getString(R.string.error_generic),
                    )
                    viewModel.clearPendingState()
                }
            }
        }
        // The feed is filtered by navArgs.name, the same value used as encodedName for the view
        // model, not by the display name. It is only created when the container has none, so a
        // child the manager restored keeps its state.
        if (childFragmentManager.findFragmentById(ViewIds.frame_container) == null) {
            // A new FeedPage is filtered by navArgs.name, for example a hashtag whose name differs
            // from its display name gets a filter on the name.
            childFragmentManager.beginTransaction()
                .replace(
                    ViewIds.frame_container,
                    FeedPage.newInstance(
                        SearchFilter(
                            navArgs.name,
                        ),
                    ),
                )
                .commit()
        }

        return binding.root
    }

    companion object {
        /**
         * The request key pairs the listener registered in onCreate with results set under the
         * same key. The status key names the boolean inside that result bundle.
         */
        private const val JOURNEY_RESULT_REQUEST_KEY = "request_key_journey_result"

        private const val JOURNEY_RESULT_STATUS_KEY = "result_key_journey_result"
    }
}
