package com.cytario.tourmalet.app.ui.menu

import app.browser.ActivityWebLauncher as ActivityProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import appdependencies.AppDependenciesProvider
import appservices.AppServicesProvider
import authdi.AuthProvider
import browserdi.BrowserProvider
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.R
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.navigation.utils.navigateToRoot
import configdi.ConfigProvider
import app.privacy.ConsentUiLauncher
import consentdi.DaggerConsentComponent
import app.databinding2.MenuFragmentBinding
import app.di4.DaggerMenuComponent
import app.environment.state.SwitchEnvState
import app.config3.Environment2 as BrazeEnvironment
import app.config3.BackendMode as SiteBuilder
import feeddi.FeedProvider
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.ui.navigation.NavigationFactory
import app.navigation.Navigator
import privacydi.PrivacyProvider
import config.remote.RemoteConfigReader
import uiextensions.attachToolbar
import uiextensions.openInChromeTab
import uiextensions.showSubscriptionErrorAlert
import app.menu.vm.MenuViewModel

/**
 * Injected members are set in onAttach, so none of them may be read earlier in the lifecycle.
 */
class MenuFragment : Fragment() {

    @Inject
    lateinit var remoteConfigReader: RemoteConfigReader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var oneTrust: ConsentUiLauncher

    @Inject
    lateinit var menuDependency: Navigator

    /**
     * Lazy so the factory is first read after onAttach has injected it; touching viewModel before
     * then throws on the uninitialized lateinit.
     */
    private val viewModel: MenuViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MenuViewModel::class.java]
    }
    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    private lateinit var binding: MenuFragmentBinding

    companion object

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach so every @Inject field is filled before onCreateView and onViewCreated
        // use it.
        DaggerMenuComponent.builder()
            .context(requireContext())
            .application(AppDependenciesProvider.provide(requireActivity().application))
            .appServices(AppServicesProvider.provide(requireActivity().application))
            .navigation(NavigationFactory.create(findNavController(), ActivityProvider(requireActivity())))
            .consent(DaggerConsentComponent.create())
            .config(ConfigProvider.provide(requireContext().applicationContext))
            .auth(AuthProvider.provide(requireActivity().application))
            .feed(FeedProvider.provide(requireActivity().application))
            .browser(BrowserProvider.provide(requireActivity().application))
            .privacy(PrivacyProvider.provide(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MenuFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        val controller = createMenuController()
        binding.menuList.adapter = controller.adapter
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again if it is recreated.
        viewModel.menuList().observe(viewLifecycleOwner) { controller.setData(it) }
        viewModel.logoutEvents().observe(viewLifecycleOwner) { navigateToRoot() }
        viewModel.appleManageUrlEvents().observe(viewLifecycleOwner) { url ->
            val label = getString(R.string.manageSubOnItunes)
            showManageSubscriptionDialog(url, label)
        }
        viewModel.webManageUrlEvents().observe(viewLifecycleOwner) { url ->
            val label = getString(R.string.manageSubOnWeb)
            showManageSubscriptionDialog(url, label)
        }
        // The restart happens inside onEach. The empty handler passed to ObserverImpl only keeps
        // the flow collected, and this is the path by which an environment switch restarts the
        // app.
        val switchEnvEvents = viewModel.switchEnvState().onEach { state ->
            if (state == SwitchEnvState.Success) {
                restartApp()
            }
        }
        ObserverImpl(this, switchEnvEvents) {}
        // Must exist before any menu item opens a URL, because openChromeTab reads this lateinit.
        chromeHelper = CustomActivityChromeTabHelper(activity, viewLifecycleOwner.lifecycle)
    }

    private fun createMenuController(): MenuController =
        MenuController(resources) { index ->
                onControllerDestinationSelected(index)
            }

    private fun showLogoutConfirmation() {
        // Stops a second confirmation from opening while a logout is already running.
        if (viewModel.isLoggingOut) return
        Logger.tag("navigationDrawerEvents")
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.labelLogout))
            .setMessage(getString(R.string.alertMessageLogOut))
            .setPositiveButton(getString(R.string.buttonTitleYes)) { _, _ -> viewModel.logout { onLogoutComplete() } }
            .setNegativeButton(getString(R.string.buttonTitleNo)) { _, _ -> onLogoutCancelled() }
            .create()
            .show()
    }

    private fun showSubscriptionErrorDialog(url: String, label: String) {
        val context = requireContext()
        context.showSubscriptionErrorAlert(
            title = getString(R.string.alertSubscriptionErrorMessageTitle),
            message = label,
            primaryActionTitle = getString(R.string.manageSubActionWeb),
            closeActionTitle = getString(R.string.buttonTitleOK),
            primaryAction = { openUrl(url) },
            closeAction = {}
        )
    }

    private fun showPrivacyConsent() {
        activity?.let {
            // The preference center is shown only when the host is an AppCompatActivity; otherwise
            // the tap does nothing.
            if (it is AppCompatActivity) {
                oneTrust.showPreferenceCenter(it)
            }
        }
    }

    private fun showSiteBuilderSwitchMenu() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.siteBuilderSwitchMenu)
            .setSingleChoiceItems(viewModel.siteBuilderPages(), viewModel.siteBuilderPageOrdinal()) { dialog, which ->
                val page = SiteBuilder.values()[which]
                viewModel.switchSiteBuilderPage(page)
                dialog.dismiss()
                scheduleRestart()
            }
            .show()
    }

    private fun showEnvironmentSwitcher() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.environmentSwitcher)
            .setSingleChoiceItems(viewModel.getPageNames(), viewModel.currentEnvironmentOrdinal()) { _, which ->
                viewModel.switchEnvironment(which)
            }
            .show()
    }

    /**
     * Unlike the environment switcher, this path restarts directly instead of waiting for
     * switchEnvState.
     */
    private fun showBrazeEnvironmentSwitcher() {
        AlertDialog.Builder(requireContext())
            .setTitle("Braze Environment Switcher")
            .setSingleChoiceItems(BrazeEnvironment.getNames(), viewModel.currentBrazeEnvironmentOrdinal()) { _, which ->
                viewModel.switchBrazeEnvironment(which)
                scheduleRestart()
            }
            .show()
    }

    private fun onLogoutComplete() {
        findNavController().navigate(R.id.actionLogout)
    }

    private fun onLogoutCancelled() {
    }

    /**
     * Values 0 to 10 are fixed menu actions. Every other value is taken as a navigation
     * destination id, so destination ids must never fall in that range.
     */
    private fun onControllerDestinationSelected(index: Int) {
        when(index) {
            0 -> openUrl(remoteConfigReader.getString("workWithUsURL"))
            1 -> openUrl(remoteConfigReader.getString("frequentlyAskedQuestionsURL"))
            2 -> openUrl(remoteConfigReader.getString("contactUsURL"))
            3 -> openUrl(remoteConfigReader.getString("passInformationURL"))
            4 -> showEnvironmentSwitcher()
            5 -> showPrivacyConsent()
            7 -> showSiteBuilderSwitchMenu()
            8 -> showBrazeEnvironmentSwitcher()
            9 -> openCancellationForm()
            10 -> viewModel.showSubscriptionSettings()
            R.id.actionLogin -> {
                findNavController().navigate(MenuActions.openLogin("/feed", "menu"))
            }
            R.id.actionLogout -> showLogoutConfirmation()
            R.id.customizableContentFiltersFragments -> {
                findNavController().navigate(MenuActions.openUserProfile(viewModel.getFirebaseAuthId()))
            }
            R.id.notificationSettingsFragment -> {
                findNavController().navigate(MenuActions.openDefault())
            }
            R.id.profileFragment -> {
                PasswordVerificationFragment { password ->
                    if (password.isNotEmpty()) {
                        findNavController().navigate(MenuActions.showProfileDefaults(contextId = password))
                    }
                }.show(parentFragmentManager, tag)
            }
            R.id.singleCardFragment -> {
                PasswordVerificationFragment { password ->
                    if (password.isNotEmpty()) {
                        findNavController().navigate(MenuActions.openPostDefaults(password))
                    }
                }.show(parentFragmentManager, tag)
            }
            else -> { findNavController().navigate(index) }
        }
    }

    private fun openUrl(url: String) {
        openChromeTab(url)
    }

    private fun openChromeTab(url: String) {
        openInChromeTab(url, chromeHelper.customTabsIntent())
    }

    /**
     * The one-second delay leaves the toast visible before the process exits. The fragment must
     * still be attached when the callback runs, because restartApp calls requireContext.
     */
    private fun scheduleRestart() {
        Toast.makeText(requireContext(), "Restarting the app...", Toast.LENGTH_LONG).show()
        Handler(Looper.getMainLooper()).postDelayed({ restartApp() }, 1000L)
    }

    private fun restartApp() {
        val context = requireContext();

        val pm = context.packageManager;
        // makeRestartActivityTask clears the task and relaunches the package's launch activity.
        // The extra marks the launch as a deliberate restart.
        val mStartActivity = Intent.makeRestartActivityTask(pm.getLaunchIntentForPackage(context.getPackageName())?.component)
        mStartActivity.putExtra("controlledRestart", true)

        // The activity must be started before exitProcess. The new process then starts fresh with
        // whatever settings were switched.
        context.startActivity(mStartActivity)
        exitProcess(0)
    }

    private fun onNavigationClick(view: View) {
        findNavController().popBackStack()
    }

    private fun openCancellationForm() {
        val url = remoteConfigReader.getString("fccaCancellationFormURL")
        openUrl(url)
    }

    /**
     * The iTunes and web manage events both reuse the error alert and differ only in the label
     * shown as its message.
     */
    private fun showManageSubscriptionDialog(url: String, label: String) {
        showSubscriptionErrorDialog(url, label)
    }
}
