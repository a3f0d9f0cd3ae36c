/*
 * Shows one bike's details as a list: the bike id from the navigation arguments goes to the view
 * model, and the observed list is pushed into a BaseProDetailsController adapter. Dependencies are
 * injected in onAttach, before onViewCreated first reads the view model or remote config. Social
 * links in the list open in a custom tab through a helper tied to the view lifecycle.
 */
package com.cytario.tourmalet.procycling.bikes.details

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
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.tourmalet.baseui.extensions.openInCustomTab
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.procycling.databinding.BikeDetailsBinding
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.domain.pro.ListItem as ProModelItem
import com.cytario.tourmalet.procycling.utils.BaseProDetailsController
import javax.inject.Inject

class BikeDetailsFragment : Fragment() {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: BikeDetailsBinding

    /**
     * The view model is created on first access, so viewModelFactory must already be set; the
     * injection in onAttach ensures this before onViewCreated uses it.
     */
    private val viewModel: BikeDetailsViewModel by viewModels { viewModelFactory }

    private val navArgs: BikeDetailsArgs by navArgs()

    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ProCyclingSubComponentProvider).subComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BikeDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The socialClick lambda reads chromeHelper only when a social item is clicked, which is
        // after it is assigned at the end of this method; an earlier read of the lateinit field
        // would throw.
        val controller = BaseProDetailsController(
            resources = resources,
            navController = findNavController(),
            remoteConfigReader = remoteConfig,
            socialClick = { social ->
                val url = social.url
                openInCustomTab(url, chromeHelper.session)
            }
        )
        binding.detailsList.adapter = controller.adapter

        viewModel.loadBikeDetails(navArgs.bikeId)
        // Observing with viewLifecycleOwner ties updates to the view, so each recreated view
        // registers its own observer and a destroyed view gets no data.
        viewModel.getBikeDetails().observe(viewLifecycleOwner) { data ->
            bindListData(controller, data)
        }

        chromeHelper = CustomActivityChromeTabHelper(activity, viewLifecycleOwner.lifecycle)
    }

    private fun bindListData(controller: BaseProDetailsController,
                             list: List<ProModelItem>) {

        controller.setData(list)
    }
}
