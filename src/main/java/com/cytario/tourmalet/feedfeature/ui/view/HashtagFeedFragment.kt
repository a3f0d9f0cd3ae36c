/*
 * Shows a feed for one hashtag, with a toolbar, an error panel, a content area and a child
 * FeedFragment. onCreate builds the feed component, injects the factory and analytics, and creates
 * the view model from the navigation arguments. onCreateView inflates the binding and fills each
 * Compose view. The journey-result listener set in onCreate writes to binding, which is assigned
 * only in onCreateView, so a result must arrive after the view exists.
 */
package com.cytario.tourmalet.feedfeature.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import app.ui2.hide
import app.ui2.show
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.extensions.showToast
import com.cytario.tourmalet.commonfeature.compose.composables.errors.ErrorState
import com.cytario.tourmalet.commonfeature.compose.composables.toolbar.Toolbar
import com.cytario.tourmalet.commonfeature.compose.composables.toolbar.ToolbarConfig
import app.theme.DrivetrainTheme as AppTheme
import com.cytario.tourmalet.feed.domain.entity.HashtagEntity
import com.cytario.tourmalet.feed.telemetry.FeedAnalytics
import com.cytario.tourmalet.feedfeature.R
import com.cytario.tourmalet.feedfeature.databinding.HashtagFeedBinding
import com.cytario.tourmalet.feedfeature.di.FeedComponentBuilder
import com.cytario.tourmalet.feedfeature.di.factory.FeedDiFactories
import com.cytario.tourmalet.feedfeature.ui.view.composables.HashtagFeedContent
import com.cytario.tourmalet.feedfeature.ui.view.state.HashtagFeedUiState
import com.cytario.tourmalet.feedfeature.ui.viewmodel.HashtagFeedViewModel
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.FeedViewModelParams
import javax.inject.Inject

class HashtagFeedFragment : Fragment() {

    /**
     * Read lazily from the fragment arguments. The hashtag and title feed the view model params,
     * the toolbar, the error title and the child FeedFragment.
     */
    private val navArgs: HashtagFeedFragmentArgs by navArgs()

    /**
     * Filled by inject(this) in onCreate, which must run before the ViewModelProvider call reads
     * this field.
     */
    @Inject
    lateinit var viewModelFactory: FeedDiFactories.Factory

    lateinit var viewModel: HashtagFeedViewModel
    lateinit var binding: HashtagFeedBinding
    @Inject lateinit var feedAnalytics: FeedAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the component from application-level config, app and auth modules, then injects
        // both @Inject fields of this fragment.
        FeedComponentBuilder.builder()
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .appModule(AppModule.provide(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .build()
            .inject(this)

        // The provider is scoped to this fragment, so the view model survives configuration
        // changes. The factory and its params are used only when no instance exists yet.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory.create(
                FeedViewModelParams(
                    hashtag = navArgs.hashtag,
                    title = navArgs.title
                )
            )
        ).get(HashtagFeedViewModel::class.java)

        // Listen for journey result
        setFragmentResultListener(
            "request_key_journey_result"
        ) { requestKey, bundle ->
            if (requestKey == "request_key_journey_result") {
                // getBoolean returns false when the key is missing, so a bundle without the key
                // counts as a failure and shows the error panel.
                val journeySuccess = bundle.getBoolean("result_key_journey_result")
                feedAnalytics.trackJourneyResult(journeySuccess)
                if (journeySuccess) {
                    // On success the error panel is hidden; on failure it is shown.
                    binding.hashtagFeedErrorMessage.hide(false)
                } else {
                    binding.hashtagFeedErrorMessage.show(true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; binding.root is returned as this fragment's view.
        binding = HashtagFeedBinding.inflate(inflater)

        // The back action pops the navigation back stack rather than finishing the activity.
        binding.hashtagFeedToolbar.setContent {
            AppTheme {
                Toolbar(
                    titleText = navArgs.title,
                    config =
                        ToolbarConfig(
                            onBackClick = {
                                findNavController().popBackStack()
                            }
                        )
                )
            }
        }

        binding.hashtagFeedErrorMessage.setContent {
            AppTheme {
                // The title joins the navigation title and a suffix string with a space, for
                // example "Running" plus the suffix. The button opens the journey, whose result
                // comes back to the listener set in onCreate.
                ErrorState(
                    title = "${navArgs.title} ${stringResource(R.string.hashtag_feed_error_title_suffix)}",
                    description = stringResource(R.string.hashtag_feed_error_description),
                    label = stringResource(R.string.hashtag_feed_error_button),
                    onPrimaryAction = {
                        findNavController().navigate(
                            HashtagFeedFragmentDirections.actionToJourney()
                        )
                    }
                )
            }
        }

        binding.hashtagFeedContent.setContent {
            // Until the view model emits, the content is drawn from a default HashtagFeedUiState.
            val state by viewModel.uiState.collectAsState(initial = HashtagFeedUiState())

            AppTheme{
                HashtagFeedContent(
                    uiState = state,
                    onHashtagButtonClicked = viewModel::hashtagButtonClicked
                )
            }
            // Show the error once, then let the view model clear it
            if (state.showError) {
                val errorMsg = resources.getString(R.string.error_generic)
                showToast(errorMsg)
                // This call runs during composition, so showError must become false before the
                // next recomposition, or the toast is shown again.
                viewModel.onErrorShown()
            }
        }

        // The FeedFragment is only created when the container has none, so a child the manager
        // restored keeps its state.
        if (childFragmentManager.findFragmentById(R.id.hashtag_feed_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.hashtag_feed_container,
                    FeedFragment.newInstance(
                        hashtag = HashtagEntity(
                            name = navArgs.hashtag
                        )
                    )
                )
                .commit()
        }

        // The root holds all three Compose views and the child container.
        return binding.root
    }
}
