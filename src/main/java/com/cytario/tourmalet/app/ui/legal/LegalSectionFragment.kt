/*
 * Shows a list of legal options in a RecyclerView and routes each tap. Some taps open a
 * remote-config URL in a custom tab and report it to LegalViewModel2; others only call a view
 * model action. onCreate builds AppComponent and injects the fields. The lazy viewModel and
 * adapter are first used after that, when onViewCreated attaches the adapter. The custom tabs
 * service is bound in onStart and unbound in onStop.
 */
package com.cytario.tourmalet.app.ui.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import config.remote.RemoteConfigReader as RemoteConfig
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.LegalSectionBinding
import com.cytario.tourmalet.app.di.AppComponent
import com.cytario.tourmalet.base.adapter.OptionsAdapter
import com.cytario.tourmalet.baseui.extensions.openUrl
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.legalfeature.viewmodel.LegalViewModel2
import javax.inject.Inject

class LegalSectionFragment: Fragment() {

  companion object {
    /**
     * Pops the fragment's NavController back to the previous destination.
     */
    private fun navigateBack(view: LegalSectionFragment, button: View?) {
      view.findNavController().navigateUp()
    }
  }

  /**
   * Filled by inject(this) in onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * Lazy, so the injected factory is read only on first use, and the view model is scoped to this
   * fragment.
   */
  private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(LegalViewModel2::class.java) }
  @Inject
  lateinit var remoteConfig : RemoteConfig

  /**
   * Lazy because it needs resources and the injected remoteConfig; it is first built when
   * onViewCreated sets it on the RecyclerView.
   */
  private val adapter by lazy {
    val options = resources.getStringArray(R.array.legal_labels)
    // Maps the tapped legal label to its remote-config URL or view model action
    val listener: (String) -> Unit = { name ->
      when {
        // Labels are matched against localized strings, so each legal_labels entry must equal one
        // of these exactly; a label matching none does nothing.
        name == resources.getString(R.string.cellTitleLegal) -> {
          // The URL branches read the remote-config key, open the tab, then pass the same URL to
          // the view model.
          val url = remoteConfig.getString("legalInformationURL")
          launchUrl(url)
          viewModel.openUrl(url)
        }

        // Terms and conditions and the CCPA notice read no URL here and go only through the view
        // model.
        name == resources.getString(R.string.buttonTitleTermsConditions) -> viewModel.showTermsAndConditions()

        name == resources.getString(R.string.buttonTitlePrivacyPolicy) -> {
          val url = remoteConfig.getString("privacyPolicyURL")
          launchUrl(url)
          viewModel.openUrl(url)
        }

        name == resources.getString(R.string.buttonTitleCookiePolicy) -> {
          val url = remoteConfig.getString("cookiePolicyURL")
          launchUrl(url)
          viewModel.openUrl(url)
        }

        name == resources.getString(R.string.buttonTitleCommunityGuidelines) -> {
          val url = remoteConfig.getString("communityGuidelinesURL")
          launchUrl(url)
          viewModel.openUrl(url)
        }

        name == resources.getString(R.string.buttonTitleCCPA) -> {
          viewModel.showCcpaNotice()
        }
      }
    }
    // Row order follows the order of the legal_labels array.
    OptionsAdapter(options, listener)
  }

  private lateinit var binding: LegalSectionBinding
  private lateinit var chromeHelper : CustomActivityChromeTabHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // findNavController only works if the fragment is hosted under a NavHostFragment; otherwise it
    // throws IllegalStateException.
    AppComponent.builder()
      .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
      .navigationComponent(NavigationComponentCreator.create(findNavController(), ActivityHolder(requireActivity())))
      .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
      .build().inject(this)

    // Created here so onStart can bind it before any tap calls getSession.
    chromeHelper = CustomActivityChromeTabHelper()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = LegalSectionBinding.inflate(inflater)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Binding in onStart and unbinding in onStop keeps the service connection only while the
    // fragment is started.
    chromeHelper.bindCustomTabsService(activity)
  }

  override fun onStop() {
    super.onStop()
    chromeHelper.unbindCustomTabsService(activity)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.adapter = adapter
    // If the item_divider drawable cannot be loaded, the decoration keeps its default divider.
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
      val drawable = context?.run { ContextCompat.getDrawable(this, R.drawable.item_divider) }
      if (drawable != null) {
        it.setDrawable(drawable)
      }
      binding.recyclerView.addItemDecoration(it)
    }
    binding.recyclerView.setHasFixedSize(true)
    binding.toolbar.setNavigationOnClickListener { v -> navigateBack(this, v) }
  }

  private fun launchUrl(url: String) {
    // Passes the current custom tabs session from chromeHelper to the openUrl extension.
    openUrl(url, chromeHelper.getSession())
  }

}
