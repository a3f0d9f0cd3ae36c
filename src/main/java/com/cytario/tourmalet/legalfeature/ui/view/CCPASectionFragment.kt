/*
 * Shows the CCPA legal options as a list and routes each tap either to a consent preference screen
 * or to a privacy-policy page in a custom tab. Dependencies are injected in onAttach, and both the
 * view model and the adapter are lazy, so they are built only after the fragment is attached and
 * the injected launcher exists. onCreateView creates the tab helper and the binding. onStart and
 * onStop bind and unbind the helper's service, and onViewCreated wires up the adapter, divider and
 * toolbar. Link URLs are read from remote configuration and reported to analytics after the tab is
 * opened.
 */
package com.cytario.tourmalet.legalfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.config2.ConfigurationHolder as AppConfigModule
import config.remote.RemoteConfigReader as RemoteConfig
import app.consent.di.ConsentComponentFactory as PrivacyDiModule
import app.privacy.ConsentUiLauncher as OneTrustManager
import com.cytario.tourmalet.base.adapter.OptionsAdapter
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.extensions.openCustomTab
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.legalfeature.LegalArrays
import com.cytario.tourmalet.legalfeature.LegalDrawables
import com.cytario.tourmalet.legalfeature.LegalStrings
import com.cytario.tourmalet.legalfeature.databinding.CcpaSectionBinding
import com.cytario.tourmalet.legalfeature.di.LegalComponent
import com.cytario.tourmalet.legalfeature.telemetry.LegalAnalytics
import com.cytario.tourmalet.legalfeature.viewmodel.LegalViewModel
import com.cytario.tourmalet.legalfeature.viewmodel.LegalViewModelFactory
import javax.inject.Inject

internal class CCPASectionFragment : Fragment() {

    /**
     * Supplies the policy URLs by key when one of the two link options is tapped.
     */
    @Inject
    internal lateinit var rcReader: RemoteConfig

    @Inject
    internal lateinit var oneTrust: OneTrustManager

    @Inject
    internal lateinit var legalAnalytics: LegalAnalytics

    /**
     * Created in onCreateView, which runs before onStart binds it, so every bind and unbind call
     * finds it set.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper
    private lateinit var binding: CcpaSectionBinding
    private val viewModel by viewModels<LegalViewModel> {
        // The view model outlives this fragment, so it holds the launcher and is handed the
        // activity on each call.
        LegalViewModelFactory(oneTrust::showPreferenceCenter)
    }

    /**
     * Lazy because reading resources needs an attached fragment; it is first touched in
     * onViewCreated, when it is set on the recycler view.
     */
    private val adapter by lazy {

        val labels = resources.getStringArray(LegalArrays.ccpaLabels)

        OptionsAdapter(
            labels
        ) { label ->

            when {
                // Taps are matched by label text, not by position, so the order of the array
                // doesn't matter; a label equal to none of the three strings does nothing.
                label == resources.getString(LegalStrings.optionOne) -> {
                    // Calling the view model here creates it on first use, and that needs oneTrust
                    // to be injected already.
                    viewModel.onOptOutSelected(requireActivity() as AppCompatActivity)
                }
                label == resources.getString(LegalStrings.optionTwo) -> {
                    // Both link options follow the same steps: read the URL under its key, open it
                    // in a tab, then report it.
                    val url = rcReader.getString("ccpaPrivacyPolicyURL")
                    openChromeTab(url)
                    trackUrlOpened(url)
                }
                label == resources.getString(LegalStrings.optionThree) -> {
                    val url = rcReader.getString("ccpaPrivacyPolicyEsURL")
                    openChromeTab(url)
                    trackUrlOpened(url)
                }
            }
        }
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Injection has to finish here, before the lazy view model or adapter read the injected
        // fields.
        LegalComponent.builder()
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .privacyDiModule(PrivacyDiModule.createComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        chromeHelper = CustomActivityChromeTabHelper()

        binding = CcpaSectionBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {

        super.onStart()

        // Bound on each start and unbound on each stop, so the service connection lasts only while
        // the fragment is started.
        chromeHelper.bindService(activity)
    }

    override fun onStop() {

        super.onStop()

        chromeHelper.unbindService(activity)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        with(this) {
            binding.recyclerView.adapter = adapter

            val dividerItemDecoration = DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )

            // If the divider drawable can't be loaded, the decoration keeps its default drawable.
            context?.let {
                ContextCompat.getDrawable(it, LegalDrawables.divider)
            }?.let { dividerItemDecoration.setDrawable(it) }

            binding.recyclerView.addItemDecoration(dividerItemDecoration)

            // The list's size doesn't depend on its content, which lets the recycler view skip
            // relayout when items change.
            binding.recyclerView.setHasFixedSize(true)

            setupToolbar(binding.toolbar)
        }
    }

    /**
     * Up navigation first hides the keyboard, then goes back through the navigation controller.
     */
    private fun setupToolbar(toolbar: Toolbar) = toolbar.setNavigationOnClickListener {

        hideKeyboard()

        findNavController().navigateUp()
    }

    private fun trackUrlOpened(url: String) = legalAnalytics.trackUrl(url)

    private fun openChromeTab(url: String) = openCustomTab(
        url, chromeHelper.buildIntent()
    )
}
