/*
 * Shows a list of CCPA labels and reacts when one is tapped. The preferences label opens the
 * consent preference center through the view model. The two policy labels each read a URL from
 * remote config, open it in a custom tab and hand it to the link opener. Dependencies are injected
 * in onAttach, before the adapter or the view model is first used. The custom tabs service is
 * bound in onStart and unbound in onStop, and its session is reused for every link opened.
 */
package com.cytario.tourmalet.legalfeature.ui.fragments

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
import app.binding.image.hideKeyboardFromFragment
import com.cytario.tourmalet.baseui.extensions.openCustomTab
import app.config2.ConfigurationHolder
import app.consent.di.ConsentComponentFactory
import app.legal.OneTrustPreferencesViewModel
import app.legal.OneTrustViewModelFactory
import app.links.LinkOpener
import app.menu.ui.LabelAdapter
import app.privacy.ConsentUiLauncher
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import javax.inject.Inject
import config.remote.RemoteConfigReader
import legalresources.R
import legalbinding.CcpaSectionBinding
import legalinjection.LegalComponent

class CCPASectionFragment : Fragment() {

    @Inject lateinit var oneTrust: ConsentUiLauncher

    /**
     * Used only by logLinkEvent, which passes it each URL after the custom tab has opened.
     */
    @Inject lateinit var legalAnalytics: LinkOpener

    @Inject lateinit var rcReader: RemoteConfigReader

    private lateinit var binding: CcpaSectionBinding
    /**
     * Created in onCreateView, which runs before onStart and onStop touch it.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    /**
     * The factory reads oneTrust when the view model is first made, so it needs injection done.
     * The view model outlives this fragment, so it holds the launcher and is handed the activity
     * on each call.
     */
    val viewModel: OneTrustPreferencesViewModel by viewModels(
        factoryProducer = {
            OneTrustViewModelFactory(oneTrust::showPreferenceCenter)
        },
    )

    companion object {

        // General
        const val CCPA_PRIVACY_POLICY_URL = "ccpaPrivacyPolicyURL"
        const val CCPA_PRIVACY_POLICY_ES_URL = "ccpaPrivacyPolicyEsURL"
    }

    /**
     * Lazy, so resources and string arrays are first read in onViewCreated, once the fragment is
     * attached.
     */
    private val adapter by lazy { createAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Builds a new component on each attach. Injection must finish before the view model
        // factory runs or any label is tapped, because both read injected fields.
        LegalComponent.builder()
            .configuration(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
            .consentComponent(ConsentComponentFactory.createComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        chromeHelper = CustomActivityChromeTabHelper()
        // Inflated without a parent, and replaced every time the view is recreated.
        binding = CcpaSectionBinding.inflate(inflater)
        return binding.root

    }

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding in onStop keeps the service connection limited to the time
        // the fragment is started.
        chromeHelper.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        chromeHelper.unbindCustomTabsService(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val context = context
            recyclerView.adapter = adapter

            if (context != null) {
                val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // If the drawable is not found, the divider keeps its default look.
                    ContextCompat.getDrawable(context, R.drawable.recycler_divider)?.let {
                        setDrawable(it)
                    }
                }
                recyclerView.addItemDecoration(divider)
            }

            // The list size never changes after creation, because the labels come from a fixed
            // string array.
            recyclerView.setHasFixedSize(true)

            setupToolbar(toolbar)
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
    }

    private fun onNavigationClicked(view: View) {
        hideKeyboardFromFragment()
        findNavController().navigateUp()
    }

    private fun createAdapter(): LabelAdapter {
        // Labels are matched by their text against string resources, so each array entry must
        // equal one of those strings exactly. For example, an entry equal to
        // ccpa_label_preferences opens the preference center, while an entry that matches none of
        // them does nothing.
        val labels = resources.getStringArray(R.array.ccpa_labels)
        return LabelAdapter(labels, onLabelSelected = { label ->
            when (label) {
                resources.getString(R.string.ccpa_label_preferences) -> {
                    // The cast throws if the host activity is not an AppCompatActivity.
                    viewModel.openPreferencesCenter(requireActivity() as AppCompatActivity)
                }
                resources.getString(R.string.ccpa_label_privacy_policy) -> {
                    // The URL is opened first and then logged. The Spanish branch below follows
                    // the same steps with its own key.
                    rcReader.getString(CCPA_PRIVACY_POLICY_URL)
                    .also{url ->
                        openChromeTab(url)
                        logLinkEvent(url)
                    }
                }
                resources.getString(R.string.ccpa_label_privacy_policy_es) -> {
                    rcReader.getString(CCPA_PRIVACY_POLICY_ES_URL)
                        .also{url ->
                            openChromeTab(url)
                            logLinkEvent(url)
                        }
                }
            }
        })
    }

    private fun logLinkEvent(url : String){
        legalAnalytics.open(url)
    }

    private fun openChromeTab(url : String){
        // Passes the session from the bound service, so the tab can use the connection set up in
        // onStart.
        openCustomTab(url, chromeHelper.session)
    }
}
