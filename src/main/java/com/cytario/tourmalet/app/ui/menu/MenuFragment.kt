/*
 * Builds the menu screen and routes each menu choice to a custom-tab URL, a dialog, a navigation
 * action or an app restart. onAttach injects the @Inject fields through a Dagger component, and
 * that must happen before the lazy view model or the remote config reader is used. onViewCreated
 * sets up a MenuController, whose adapter is filled from viewModel.menuList. The controller's
 * selection callback goes to onControllerDestinationSelected. The same method also observes the
 * view model's subscription events and its uiState flow, where SwitchEnvState.Success restarts the
 * process.
 */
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
import app.di.AppComponentFactory as AppDependenciesProvider
import app.di4.MenuDependencies
import app.auth.injection.AuthComponentResolver as AuthProvider
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.R
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.navigation.utils.openSubscriptionManagement as navigateToRoot
import app.config2.ConfigurationHolder as ConfigProvider
import app.privacy.ConsentUiLauncher
import app.consent.di.ConsentComponentFactory
import app.databinding2.MenuFragmentBinding
import app.di4.DaggerMenuComponent
import app.environment.state.SwitchEnvState
import app.config3.Environment2 as BrazeEnvironment
import app.config3.BackendMode as SiteBuilder
import app.di.feed.FeedComponentFactory as FeedProvider
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.ui.navigation.NavigationFactory
import app.navigation.Navigator
import config.remote.RemoteConfigReader
import app.binding.image.attachToolbar
import com.cytario.tourmalet.baseui.extensions.openCustomTab as openInChromeTab
import app.binding.image.showAlertDialog as showSubscriptionErrorAlert
import app.menu.vm.MenuViewModel

class MenuFragment : Fragment() {

    /**
     * Reads URLs by key when a menu item is clicked, so the current remote value is used each
     * time.
     */
    @Inject
    lateinit var remoteConfigReader: RemoteConfigReader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used only to show the preference center, and only when the host activity is an
     * AppCompatActivity.
     */
    @Inject
    lateinit var oneTrust: ConsentUiLauncher

    @Inject
    lateinit var menuDependency: Navigator

    /**
     * Lazy, so the factory is read on first access; reading it before onAttach has injected the
     * factory throws UninitializedPropertyAccessException.
     */
    private val viewModel: MenuViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MenuViewModel::class.java]
    }
    /**
     * Assigned at the end of onViewCreated; openChromeTab reads its session, so a URL opened
     * before then would throw.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    private lateinit var binding: MenuFragmentBinding

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new component is built on each attach, and inject fills every @Inject field above;
        // three module slots each get their own MenuDependencies instance.
        DaggerMenuComponent.builder()
            .context(requireContext())
            .cacheModule(AppDependenciesProvider.createAppComponent(requireActivity().application))
            .sessionModule(MenuDependencies(requireActivity().application))
            .storageModule(NavigationFactory.create(findNavController(), ActivityProvider(requireActivity())))
            .networkModule(ConsentComponentFactory.createComponent(requireActivity().application))
            .coreModule(ConfigProvider.getConfigurationComponent(requireContext().applicationContext))
            .apiModule(AuthProvider.provideAuthComponent(requireActivity().application))
            .authModule(FeedProvider.create(requireActivity().application))
            .viewModule(MenuDependencies(requireActivity().application))
            .repoModule(MenuDependencies(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding is kept so onViewCreated can reach the toolbar
        // and list.
        binding = MenuFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // Its adapter backs the list, and each menuList emission replaces the controller's data.
        val controller = createMenuController()
        binding.menuList.adapter = controller.adapter
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed, even if the fragment lives on.
        viewModel.menuList.observe(viewLifecycleOwner) { controller.setData(it) }
        // The emitted value is ignored; each emission only triggers the navigation.
        viewModel.manageSubscriptionsGoogle.observe(viewLifecycleOwner) { navigateToRoot() }
        // Both the app-store URL and the web URL go to the same dialog, differing only in the
        // label string.
        viewModel.appleManageUrl.observe(viewLifecycleOwner) { url ->
            val label = getString(R.string.manageSubOnItunes)
            showManageSubscriptionDialog(url, label)
        }
        viewModel.webManageUrl.observe(viewLifecycleOwner) { url ->
            val label = getString(R.string.manageSubOnWeb)
            showManageSubscriptionDialog(url, label)
        }
        // onEach only builds a cold flow; nothing runs until it is collected, and collection is
        // handed to ObserverImpl with this fragment.
        val switchEnvEvents = viewModel.uiState.onEach { state ->
            if (state == SwitchEnvState.Success) {
                restartApp()
            }
        }
        // The empty lambda adds nothing, so the restart inside onEach is the only reaction to each
        // state.
        ObserverImpl(this, switchEnvEvents) {}
        chromeHelper = CustomActivityChromeTabHelper(activity, viewLifecycleOwner.lifecycle)
    }

    /**
     * The controller reports an Int, which is either a small menu index or a resource id, and
     * forwards it unchanged.
     */
    private fun createMenuController(): MenuController =
        MenuController(resources) { index ->
                onControllerDestinationSelected(index)
            }

    private fun showLogoutConfirmation() {
        // Prevents a second confirmation while a logout is already running.
        if (viewModel.isLoggingOut) return
        Logger.tag("navigationDrawerEvents")
        // Choosing Yes starts logoutUser, whose completion navigates along actionLogout; choosing
        // No calls an empty handler.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.labelLogout))
            .setMessage(getString(R.string.alertMessageLogOut))
            .setPositiveButton(getString(R.string.buttonTitleYes)) { _, _ -> viewModel.logoutUser { onLogoutComplete() } }
            .setNegativeButton(getString(R.string.buttonTitleNo)) { _, _ -> onLogoutCancelled() }
            .create()
            .show()
    }

    private fun showSubscriptionErrorDialog(url: String, label: String) {
        val context = requireContext()
        // Choosing the positive button opens the URL in a custom tab; choosing the negative button
        // only closes the alert.
        context.showSubscriptionErrorAlert(
            title = getString(R.string.alertSubscriptionErrorMessageTitle),
            message = label,
            positiveBtnText = getString(R.string.manageSubActionWeb),
            negativeBtnText = getString(R.string.buttonTitleOK),
            onPositive = { openUrl(url) },
            onNegative = {}
        )
    }

    private fun showPrivacyConsent() {
        // Does nothing if the fragment is detached or the host is not an AppCompatActivity.
        activity?.let {
            if (it is AppCompatActivity) {
                oneTrust.showPreferenceCenter(it)
            }
        }
    }

    private fun showSiteBuilderSwitchMenu() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.siteBuilderSwitchMenu)
            .setSingleChoiceItems(viewModel.sectionNames, viewModel.siteBuilderPageOrdinal()) { dialog, which ->
                val page = SiteBuilder.values()[which]
                viewModel.selectSiteBuilderPage(page)
                dialog.dismiss()
                // The dialog is dismissed before the delayed restart, which keeps the toast
                // visible over the menu.
                scheduleRestart()
            }
            .show()
    }

    private fun showEnvironmentSwitcher() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.environmentSwitcher)
            .setSingleChoiceItems(viewModel.pageNames, viewModel.currentEnvironmentOrdinal()) { _, which ->
                viewModel.switchEnvironment(which)
            }
            .show()
    }

    private fun showBrazeEnvironmentSwitcher() {
        AlertDialog.Builder(requireContext())
            .setTitle("Braze Environment Switcher")
            .setSingleChoiceItems(BrazeEnvironment.getNames(), viewModel.getBrazeEnvironmentOrdinal()) { _, which ->
                viewModel.selectEnvironment(which)
                scheduleRestart()
            }
            .show()
    }

    private fun onLogoutComplete() {
        findNavController().navigate(R.id.actionLogout)
    }

    private fun onLogoutCancelled() {
    }

    private fun onControllerDestinationSelected(index: Int) {
        // Small integers are matched first, then resource ids, and any other value is passed to
        // navigate as a destination id. For example, index 2 opens contactUsURL, and index 10
        // defers to the view model.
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
            10 -> viewModel.onManageSubscriptionsClick()
            R.id.actionLogin -> {
                findNavController().navigate(MenuActions.openVideo("/feed", "menu"))
            }
            R.id.actionLogout -> showLogoutConfirmation()
            R.id.customizableContentFiltersFragments -> {
                findNavController().navigate(MenuActions.openUserProfile(viewModel.firebaseAuthID))
            }
            R.id.notificationSettingsFragment -> {
                findNavController().navigate(MenuActions.openDefault())
            }
            R.id.profileFragment -> {
                // Empty input is ignored; non-empty input is passed as deepLinkUserId. The dialog
                // is shown with this fragment's tag.
                PasswordVerificationFragment { password ->
                    if (password.isNotEmpty()) {
                        findNavController().navigate(MenuActions.showProfile(deepLinkUserId = password))
                    }
                }.show(parentFragmentManager, tag)
            }
            R.id.singleCardFragment -> {
                // Same prompt as above, but the entered text is passed to openPost.
                PasswordVerificationFragment { password ->
                    if (password.isNotEmpty()) {
                        findNavController().navigate(MenuActions.openPost(password))
                    }
                }.show(parentFragmentManager, tag)
            }
            else -> { findNavController().navigate(index) }
        }
    }

    private fun openUrl(url: String) {
        // Every menu URL goes through this one path to the custom tab.
        openChromeTab(url)
    }

    private fun openChromeTab(url: String) {
        openInChromeTab(url, chromeHelper.session)
    }

    /**
     * The one-second delay leaves the toast visible before the process exits. The callback uses the
     * application context, so it still restarts the app if the fragment has been detached.
     */
    private fun scheduleRestart() {
        Toast.makeText(requireContext(), "Restarting the app...", Toast.LENGTH_LONG).show()
        val appContext = requireContext().applicationContext
        Handler(Looper.getMainLooper()).postDelayed({ restartApp(appContext) }, 1000L)
    }

    private fun restartApp() {
        // Uses the fragment context, so unlike scheduleRestart this throws if the fragment is
        // detached.
        restartApp(requireContext())
    }

    private fun restartApp(context: Context) {

        val pm = context.packageManager;
        // makeRestartActivityTask builds an intent that clears the task and starts the launcher
        // activity; if no launch intent exists, the component passed is null.
        val mStartActivity = Intent.makeRestartActivityTask(pm.getLaunchIntentForPackage(context.getPackageName())?.component)
        // The extra marks the restart for whoever reads the launch intent.
        mStartActivity.putExtra("controlledRestart", true)

        context.startActivity(mStartActivity)
        // The current process is killed right after startActivity, so the relaunched activity runs
        // in a fresh process.
        exitProcess(0)
    }

    private fun onNavigationClick(view: View) {
        // Pops one back-stack entry, the same as going back from the menu.
        findNavController().popBackStack()
    }

    private fun openCancellationForm() {
        val url = remoteConfigReader.getString("fccaCancellationFormURL")
        openUrl(url)
    }

    /**
     * Both subscription URL events share this alert; the label becomes its message.
     */
    private fun showManageSubscriptionDialog(url: String, label: String) {
        showSubscriptionErrorDialog(url, label)
    }
}
