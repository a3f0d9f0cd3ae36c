/*
 * Shows one rider's details in a list. The navigation arguments pick the rider, the view model
 * loads it, and each result goes to a BaseProDetailsController whose adapter backs the list.
 * Dependencies are injected in onAttach, before the view model is first read. Tapping a social
 * link logs it through two analytics paths and opens the URL in a custom tab, using the session of
 * a helper tied to the view lifecycle.
 */
package com.cytario.tourmalet.procycling.riders.details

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
import com.cytario.analytics.constants.AnalyticsCategory
import com.cytario.analytics.constants.AnalyticsSource
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.AnalyticsTracker
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.tourmalet.baseui.extensions.openCustomTab
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.procycling.databinding.RiderDetailsBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.model.SocialLink2
import com.cytario.tourmalet.procycling.telemetry.ProCyclingAnalytics
import com.cytario.tourmalet.procycling.telemetry.ProCyclingEventNames
import com.cytario.tourmalet.procycling.utils.BaseProDetailsController
import javax.inject.Inject

class RiderDetailsFragment : Fragment() {

    private val navArgs: RiderDetailsArgs by navArgs()

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var proCyclingAnalytics: ProCyclingAnalytics

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by onAttach;
     * reading it earlier would hit an uninitialized lateinit.
     */
    private val viewModel: RiderDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Assigned only at the end of onViewCreated; the link callback reads its session only when a
     * link is tapped, after that assignment.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper
    private lateinit var binding: RiderDetailsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application does not implement
        // ProCyclingSubComponentProvider.
        val app = requireActivity().application as ProCyclingSubComponentProvider
        app.subComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RiderDetailsBinding.inflate(inflater)
        // The view returned is the list itself, which receives the controller's adapter in
        // onViewCreated.
        return binding.riderDetails
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment is destroyed rather than its view, so it happens once per
        // fragment instance, not on every view teardown.
        viewModel.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The trailing lambda handles a tapped social link: it records two analytics events, then
        // opens the link's URL in a custom tab.
        val controller = BaseProDetailsController(
            resources,
            findNavController(),
            remoteConfig
        ) { social: SocialLink2 ->
            trackRiderEvent(social)
            proCyclingAnalytics.trackRiderLink(social.id, social.url)
            openCustomTab(
                social.url,
                chromeHelper.session
            )
        }
        with(binding) {
            riderDetails.adapter = controller.adapter
        }
        // Observed with the view lifecycle so updates stop when the view is destroyed; each
        // emitted value is passed straight to controller.setData.
        viewModel.riderDetails.observe(
            viewLifecycleOwner,
            controller::setData
        )
        viewModel.loadRider(
            riderId = navArgs.riderId,
            riderName = navArgs.riderName
        )
        chromeHelper = CustomActivityChromeTabHelper(
            activity,
            viewLifecycleOwner.lifecycle
        )
    }

    /**
     * Sends a social-link event with the provider's display name, the URL, and the link's id and
     * name as the rider fields; trackRiderLink records the same tap a second time.
     */
    private fun trackRiderEvent(
        social: SocialLink2
    ) = AnalyticsTracker.track(
        AnalyticsEvent(
            event = ProCyclingEventNames.SOCIAL_LINK,
            category = AnalyticsCategory.PROCYCLING,
            source = AnalyticsSource.APP,
            properties =
                mapOf(
                    "provider" to social.provider.displayName,
                    "url" to social.url,
                    "rider_id" to social.id,
                    "rider_name" to social.name
                )
        )
    )
}
