/*
 * Shows a team's details for a given year through a BaseProDetailsController and opens the team's
 * social links in a custom tab. onAttach injects analytics, remote config and the view-model
 * factory. onViewCreated builds the controller with the navigation controller, remote config and a
 * link callback, starts loading, and sends each view state to the controller. It then creates the
 * tab helper on the view's lifecycle. A link tap records two analytics entries before opening the
 * URL with that helper's session.
 */
package com.cytario.tourmalet.procycling.teams.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cytario.analytics.constants.ClickAction
import com.cytario.analytics.constants.TeamDetailsCategory
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.trackEvent
import com.cytario.tourmalet.baseui.extensions.openInCustomTab
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.procycling.databinding.TeamDetailsBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.model.SocialLink2
import com.cytario.tourmalet.procycling.telemetry.ProCyclingAnalytics
import com.cytario.tourmalet.procycling.telemetry.ProCyclingEvent
import com.cytario.tourmalet.procycling.utils.BaseProDetailsController
import config.remote.RemoteConfigReader as RemoteConfig
import javax.inject.Inject

class TeamDetailsFragment : Fragment() {
    private lateinit var binding: TeamDetailsBinding
    /**
     * This is assigned at the end of onViewCreated, and onSocialLinkSelected reads its session.
     * Link taps therefore depend on the view having been created.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper
    private val navArgs: TeamDetailsFragmentArgs by navArgs()
    /**
     * The factory lambda is read only when viewModel is first touched in onViewCreated, after
     * onAttach has filled viewModelFactory.
     */
    private val viewModel: TeamDetailsViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var proCyclingAnalytics: ProCyclingAnalytics

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This must run before any injected field or the view model is used, and the cast requires the
     * application to implement ProCyclingSubComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ProCyclingSubComponentProvider)
            .subComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = TeamDetailsBinding.inflate(inflater).also { binding = it }.root

    /**
     * This runs on fragment destruction, so it is called once per instance even if the view is
     * rebuilt several times.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onFragmentDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller receives the navigation controller and remote config directly. Link taps
        // come back through the method reference, so the analytics and the custom tab stay in this
        // fragment.
        val controller = BaseProDetailsController(
            resources,
            findNavController(),
            remoteConfig,
            ::onSocialLinkSelected
        )
        binding.recyclerView.adapter = controller.adapter

        // Loading starts again each time the view is created, using the same navigation arguments.
        viewModel.loadTeamDetails(navArgs.teamId, navArgs.year)

        // Binding to viewLifecycleOwner stops delivery when the view is destroyed and keeps a
        // rebuilt view from getting duplicate observers.
        viewModel.viewState
            .observe(viewLifecycleOwner, controller::setData)

        // The helper follows the view's lifecycle, not the fragment's, so it is rebuilt together
        // with the view.
        chromeHelper = CustomActivityChromeTabHelper(activity, viewLifecycleOwner.lifecycle)
    }

    /**
     * Both analytics records are sent before the tab opens, so they are logged even if opening the
     * URL fails.
     */
    private fun onSocialLinkSelected(link: SocialLink2) {
        trackSocialLink(link)
        proCyclingAnalytics.logSocialLinkClicked(link.id, link.url)
        openInCustomTab(link.url, chromeHelper.session)
    }

    /**
     * Sends the provider's display name rather than the provider itself, along with the team id and name.
     */
    private fun trackSocialLink(link: SocialLink2) {
        trackEvent(
            AnalyticsEvent(
                ProCyclingEvent.TeamSocialLinkSelected,
                TeamDetailsCategory,
                ClickAction,
                hashMapOf(
                    "provider" to link.provider.displayName,
                    "url" to link.url,
                    "team_id" to link.id,
                    "team_name" to link.name
                )
            )
        )
    }
}
