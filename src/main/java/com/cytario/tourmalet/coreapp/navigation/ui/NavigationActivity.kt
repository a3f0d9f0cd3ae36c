/*
 * Hosts the app's main screen: a bottom navigation bar tied to the NavController of
 * nav_host_fragment, deep links from push extras, dynamic links and web URLs, the profile tab icon
 * and badge, feedback and report screenshots, the app locale and in-app update results. onCreate
 * must inject the @Inject fields through the Dagger component before any lazy view model is read,
 * because both view models are built with the injected viewModelFactory. Incoming intents go
 * through handleIntent, then handleExtras or handleUri, then handleDirection, and finally reach
 * navHostController. LiveData and flows from the two view models drive the login prompt, profile
 * image, badge count, bar enablement and display-name snackbar.
 */
package com.cytario.tourmalet.coreapp.navigation.ui

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.core.view.forEach
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.veltavo.common.isNotNull
import com.facebook.applinks.AppLinkData
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytario.analytics.events.Event
import com.cytario.analytics.events.track
import authentication.ArkoseLoginFlowCreator as SelteviaLoginFlowCreator
import app.auth.injection.AuthComponentResolver as AuthenticationComponentCreator
import com.cytario.teide.authentication.domain.usecase.model.BaseRequestType
import com.cytario.teide.authentication.domain.usecase.model.account.DisplayNamePrompt
import app.config2.ConfigurationHolder as ConfigurationsComponentCreator
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as InfrastructureComponentCreator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.teide.infrastructure.navigation.DeepLinkFactory
import app.configuration.ConfigModule as PersistenceComponentCreator
import com.cytario.teide.persistence.languages.LanguageCode
import app.di.auth.AuthComponentFactory as PublicProfileComponentCreator
import app.ui2.hide
import app.ui2.show
import com.cytario.teide.resources.media.imageloading.ImageLoader
import com.cytario.teide.resources.media.imageloading.load
import com.cytario.teide.resources.media.imageloading.models.ImageTarget
import com.cytario.teide.resources.media.imageloading.models.ImageTransformation
import com.cytario.teide.resources.media.imageloading.models.RequestInfo
import app.context.ResourceProvider as DynamicResources
import com.cytario.tourmalet.base.di.BaseComponentCreator
import com.cytario.tourmalet.base.exceptions.ifMissingLink
import com.cytario.tourmalet.base.utils.BaseLoadStateWithData
import com.cytario.tourmalet.baseui.extensions.bindToLifecycle
import com.cytario.tourmalet.baseui.extensions.cropViewBitmapToSelectedRect
import com.cytario.tourmalet.baseui.extensions.getBitmapPreview
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.baseui.ui.views.widget.TabPageControl
import com.cytario.tourmalet.coreapp.R
import com.cytario.tourmalet.coreapp.databinding.ActivityNavigationBinding
import com.cytario.tourmalet.coreapp.di.CoreAppComponentCreator
import com.cytario.tourmalet.coreapp.dynamiclink.DynamicLinkResult
import com.cytario.tourmalet.coreapp.dynamiclink.DynamicLinksManager
import com.cytario.tourmalet.coreapp.extensions.showSnackbar
import com.cytario.tourmalet.coreapp.navigation.di.DaggerNavigationComponent
import com.cytario.tourmalet.coreapp.navigation.ui.widget.findProfileMenuItem
import com.cytario.tourmalet.coreapp.navigation.ui.widget.hideNavigationBar
import com.cytario.tourmalet.coreapp.navigation.ui.widget.isAnyOfTheScreenChecked
import com.cytario.tourmalet.coreapp.navigation.ui.widget.showNavigationBar
import com.cytario.tourmalet.coreapp.navigation.utils.DisplayNamePromptHelper
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationHost
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationHostProvider
import com.cytario.tourmalet.coreapp.navigation.viewmodel.NavigationViewModel
import com.cytario.tourmalet.coreapp.navigation.viewmodel.state.PromptUserLogin
import com.cytario.tourmalet.coreapp.support.AppUpdateCenter
import com.cytario.tourmalet.coreapp.view.ui.widget.ImageUtility
import com.cytario.tourmalet.coreapp.view.ui.widget.ImageUtility.FeedbackType
import com.cytario.tourmalet.coreapp.vm.ActivityViewModel
import com.cytario.tourmalet.feed.di.FeedComponentCreator
import com.cytario.tourmalet.languages.di.LanguagesComponentCreator
import com.cytario.tourmalet.navigation.fragment.BaseNavigationFragment
import com.cytario.tourmalet.navigation.model.BottomNavigationItems
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.BackPressHandler
import com.cytario.tourmalet.navigation.utils.IgnoreBackPress
import com.cytario.tourmalet.navigation.utils.navigateTo
import com.cytario.tourmalet.navigation.utils.navigateWithLoginCheck
import com.cytario.tourmalet.navigation.utils.showLoginPrompt
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * The overrides further down supply the bar show and hide calls, the message LiveData and the
 * screenshot feedback entry points for the three interfaces implemented here.
 */
class NavigationActivity : AppCompatActivity(), NavigationHost, NavigationHostProvider,
    NavigationActivityContract {

    companion object {
        /**
         * Intent extra whose string value openWebUrlFromIntent opens in a custom tab; an intent
         * without it opens nothing.
         */
        private const val OPEN_WEB_URL_KEY = "OPEN_WEB_URL"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dynamicLinksManager: DynamicLinksManager
    @Inject
    lateinit var dynamicResources: DynamicResources
    @Inject
    lateinit var appUpdateCenter: AppUpdateCenter
    /**
     * Assigned in onCreate before anything reads it; showBottomNavigation checks isInitialized
     * because it is public and may run before that.
     */
    lateinit var binding: ActivityNavigationBinding
    /**
     * The profile tab's menu item, looked up by setupBottomNavMenuItem; until then it is null, and
     * the image callbacks' ?. calls leave the icon unchanged.
     */
    private var bottomNavMenuItem: MenuItem? = null
    /**
     * Icon view of the profile tab, passed to hideNavigationBar and showNavigationBar;
     * loadProfileImage sets it to null while a remote profile photo is shown and looks it up again
     * otherwise.
     */
    private var bottomNavIcon: AppCompatImageView? = null

    private val chromeTabHelper: CustomActivityChromeTabHelper by lazy {
        CustomActivityChromeTabHelper()
    }
    /**
     * Both view models are created on first access with viewModelFactory, so reading them before
     * the injection in onCreate fails with an uninitialized lateinit error.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ActivityViewModel::class.java)
    }
    private val navigationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NavigationViewModel::class.java)
    }

    /**
     * Resolved lazily from the nav_host_fragment view, so it needs setContentView to have run;
     * onCreate first uses it while building the Dagger component, after the layout is set.
     */
    private val navHostController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }
    /**
     * Receives the messages returned by the feedback and report flows; clearFeedbackMessages
     * resets it to null, and it is exposed only as read-only LiveData.
     */
    private val feedbackMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * This class only clears this value and exposes it; nothing here posts a message to it.
     */
    private val sharedMessage: MutableLiveData<String> = MutableLiveData()

    // region observing
    private fun observeViewModels() {
        // Every account change updates analytics login tracking and asks the view model to
        // re-evaluate the login prompt.
        navigationViewModel.currentAccount.observe(this) {
            trackUserLogin(navigationViewModel.getUserId(), navigationViewModel.isUserLoggedIn())
            navigationViewModel.getLoginPrompt()
        }
        navigationViewModel.sessionStarted.observe(this) { navigationViewModel.getLoginPrompt() }
        navigationViewModel.profileState.observe(this) { profileState -> loadProfileImage(profileState) }
        // Binds the view model's enabled flag to bottomNavigationBarEnabled, which turns every tab
        // on or off together.
        ObserverImpl(this, navigationViewModel.isBottomNavigationBarEnabled, ::bottomNavigationBarEnabled)
        chromeTabHelper.bindToLifecycle(this, this)
        activityViewModel.displayNamePrompt
            .onEach(::handleDisplayNamePromptResult)
            .observeIn(this)
        // Only states that carry a direction reach handleSnackbar, so a state with a null
        // direction shows no login prompt.
        navigationViewModel.navigationState
            .filter {
                it.direction.isNotNull()
            }
            .onEach(::handleSnackbar)
            .observeIn(this)
    }

    private fun bottomNavigationBarEnabled(enabled: Boolean) {
        binding.bottomNavigation.menu.forEach { menuItem ->
            menuItem.isEnabled = enabled
        }
    }

    private fun observeLoginResult(isFirstTime: Boolean) {
        // A first login sends the FCM token and requests the profile with BaseRequestType.Remote;
        // later logins request it with BaseRequestType.Local. Each emission of the returned
        // LiveData refreshes the login prompt, and failed loads are only logged.
        val observe = if (isFirstTime) {
            navigationViewModel.sendFCMTokenToServer()
            navigationViewModel.getProfile(BaseRequestType.Remote)
        } else {
            navigationViewModel.getProfile(BaseRequestType.Local)
        }
        observe.observe(this@NavigationActivity) {
            navigationViewModel.getLoginPrompt()
            if (it is BaseLoadStateWithData.FailedLoadState)
                Timber.e(it.throwable)
        }
    }
    // endregion observing

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not passed to the superclass; the local savedInstanceState is still
        // checked below to decide whether setupNavigation runs here or in onRestoreInstanceState.
        super.onCreate(null)

        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Builds the navigation component from the components of other modules and injects this
        // activity. The login-flow component is given a result provider made from
        // navHostController and a web launcher for this activity, so the nav host must already be
        // inflated at this point.
        DaggerNavigationComponent.builder()
            .application(application)
            .baseComponent(BaseComponentCreator.provide(application))
            .coreAppComponent(CoreAppComponentCreator.provide(application))
            .persistenceComponent(PersistenceComponentCreator.create(application))
            .authenticationComponent(AuthenticationComponentCreator.provideAuthComponent(application))
            .languagesComponent(LanguagesComponentCreator.provide(application))
            .selteviaLoginFlowComponent(
                SelteviaLoginFlowCreator.provideBuilder(application)
                    .resultProvider(
                        InfrastructureComponentCreator.create(navHostController, ActivityHolder(this))
                    ).build()
            )
            .configurationsComponent(ConfigurationsComponentCreator.getConfigurationComponent(application))
            .feedComponent(FeedComponentCreator.provide(application))
            .publicProfileComponent(PublicProfileComponentCreator.createAuthComponent(application))
            .build()
            .inject(this)

        navigationViewModel.trackScreenView()
        // The first-login flag decides whether the profile is loaded remotely and the FCM token is
        // sent.
        observeLoginResult(navigationViewModel.getIsFirstLogin())


        registerAppUpdates()

        applyLocale()
        if (intent.data != null) {
            Timber.r(intent.data.toString())
        }
        // Handles the launching intent here; later intents arrive through onNewIntent.
        handleIntent(intent)
        initAppLinks()
        // On a fresh start navigation is set up here; after recreation onRestoreInstanceState does
        // it, so setupNavigation runs once per creation either way.
        if (savedInstanceState == null) {
            setupNavigation()
        }
        activityViewModel.showShortsPlaygroundDialog()

        // Observers are registered last, after navigation setup has located the profile menu item
        // that the image callbacks update.
        observeViewModels()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the new intent is handled; getIntent is not replaced here, so onCreate's intent
        // stays the one stored on the activity.
        handleIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an update prompt can reappear each time the activity returns to
        // the foreground.
        appUpdateCenter.checkAndPrompt(this)
    }

    override fun onBackPressed() {
        // The first child fragment of the nav host is treated as the current screen.
        // IgnoreBackPress screens swallow the press and other non-base fragments get default
        // handling. For base fragments, Root and Finish close the activity, CustomBack delegates
        // to the fragment, which must also implement BackPressHandler or the cast throws, and any
        // other config falls back to default handling.
        when (val fragment = getHostFragment().childFragmentManager.fragments.firstOrNull()) {
            is IgnoreBackPress ->
                return
            !is BaseNavigationFragment -> {
                super.onBackPressed()
            }
            is BaseNavigationFragment -> {
                when (fragment.getNavConfig()) {
                    is BaseNavigationFragment.FragmentNavConfig.Root -> finish()
                    is BaseNavigationFragment.FragmentNavConfig.Finish -> finish()
                    is BaseNavigationFragment.FragmentNavConfig.CustomBack -> {
                        (fragment as BackPressHandler).performBackPress()
                    }
                    else -> {
                        super.onBackPressed()
                    }
                }
            }
        }
    }
    // endregion lifecycle

    // region initialization
    private fun registerAppUpdates() {
        appUpdateCenter.registerForUpdates(this)
    }

    private fun setupNavigation() {
        val navController: NavController = navHostController
        val navBar = binding.bottomNavigation
        // setupWithNavController installs its own item-selected listener; setupSelectListener
        // below replaces it, so the listener order here matters.
        navBar.let { NavigationUI.setupWithNavController(it, navController) }
        setupBottomNavMenuItem()
        setupBadge()
        setupSelectListener()
        setupReselectListener()
        // Each destination change asks the view model whether the bar belongs on that destination.
        // reloadNavigation calls setupNavigation again, which adds another listener and another
        // badge observer next to the existing ones.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            if (navigationViewModel.shouldShowNavigationBarOnDestination(destination.id)) {
                showNavigation()
            } else {
                hideNavigation()
            }
        }
    }

    private fun setupSelectListener() {
        // Replaces the listener that setupWithNavController installed, adding click tracking
        // before the same NavigationUI navigation call.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            navigationViewModel.trackBottomNavigationClick(item.itemId)
            // The selection is accepted, and the tapped item shown as selected, only when
            // navigation to its destination succeeds.
            NavigationUI.onNavDestinationSelected(item, navHostController)
        }
    }

    private fun setupReselectListener() {
        // Tapping the already selected tab scrolls the current screen to the top only when it
        // implements TabPageControl; otherwise the tap does nothing.
        binding.bottomNavigation.setOnItemReselectedListener {
            val fragments = getHostFragment().childFragmentManager.fragments
            val homeFragment = fragments.firstOrNull()
            if (homeFragment is TabPageControl) {
                homeFragment.scrollToTop()
            }
        }
    }

    private fun loadProfileImage(loadState: LoadState<String>) {
        var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        // A loaded profile URL is shown circle-cropped with ic_profile as placeholder, and the
        // tint mode becomes DST so the tint leaves the photo's colours untouched; any other state
        // shows ic_profile with SRC_IN, which colours the icon with the tint.
        if (loadState is LoadState.Loaded) {
            bottomNavIcon = null
            tintMode = PorterDuff.Mode.DST
            ImageLoader.getInstance().load(
                this,
                RequestInfo.Url(loadState.data),
                placeholder = R.drawable.ic_profile,
                transformations = listOf(ImageTransformation.CircleCrop),
                target = ImageTarget.Callback(
                    targetCallback = { bitmap ->
                        bottomNavMenuItem?.icon = bitmap.toDrawable(resources)
                    },
                    placeholderCallback = { drawable -> bottomNavMenuItem?.icon = drawable },
                    errorCallback = { drawable -> bottomNavMenuItem?.icon = drawable }
                )
            )
        } else {
            // Only the plain icon case keeps a reference to the icon view, which the hide and show
            // calls on the bar receive.
            bottomNavIcon = findBottomNavIcon()
            ImageLoader.getInstance().load(
                this,
                RequestInfo.Resource(R.drawable.ic_profile),
                target = ImageTarget.Callback(
                    targetCallback = { bitmap ->
                        bottomNavMenuItem?.icon = bitmap.toDrawable(resources)
                    },
                    placeholderCallback = { drawable -> bottomNavMenuItem?.icon = drawable },
                    errorCallback = { drawable -> bottomNavMenuItem?.icon = drawable }
                )
            )
        }
        // The tint mode is set on the menu item right away, while the image callbacks may replace
        // the icon later.
        bottomNavMenuItem?.let { MenuItemCompat.setIconTintMode(it, tintMode) }
        // The badge is redrawn from the view model's current count after every icon change.
        updateBadge(navigationViewModel.currentBadgeCount())
    }
    // endregion initialization

    // region app lifecycle
    override fun clearFeedbackMessages() {
        // postValue delivers the nulls on the main thread later, so observers see the cleared
        // values after this call returns.
        feedbackMessage.postValue(null)
        sharedMessage.postValue(null)
    }

    override fun reloadNavigation() {
        applyLocale()
        setupNavigation()
    }

    override fun showNavigation() {
        // Showing takes effect immediately, while hiding below is deferred until the lifecycle is
        // at least CREATED.
        binding.bottomNavigation.show(false)
    }

    override fun observeSharedMessage(): LiveData<String> {
        return sharedMessage
    }

    override fun observeFeedbackMessage(): LiveData<String> {
        return feedbackMessage
    }

    override fun hideNavigation() {
        lifecycleScope.launchWhenCreated {
            binding.bottomNavigation.hide(false)
        }
    }

    /**
     * Delegates to hideBottomNavigation, which hands the profile icon view to the bar's hide
     * routine.
     */
    override fun hideNavigationBar() = hideBottomNavigation()

    override fun onFeedbackRequested(view: View?, selectedRectInRoot: Rect?) {
        // Takes a bitmap preview of the view and crops it to the selected rectangle; if either
        // step yields null nothing opens. The text returned by the feedback flow is posted to
        // feedbackMessage for observers.
        val bitmapPreview = getBitmapPreview(this, view)
        bitmapPreview?.let { bitmap ->
            cropViewBitmapToSelectedRect(selectedRectInRoot, bitmap)
                ?.let { bitmap ->
                    ImageUtility.openFeedback(
                        applicationContext,
                        bitmap,
                        FeedbackType.FEEDBACK
                    ) { message -> feedbackMessage.postValue(message) }
                }
        }
    }

    override fun onReportRequested(view: View?, contentRect: Rect) {
        // Same screenshot path as onFeedbackRequested, but the rectangle is required and the flow
        // opens as FeedbackType.REPORT.
        val bitmapPreview = getBitmapPreview(this, view)
        bitmapPreview?.let { bitmap ->
            cropViewBitmapToSelectedRect(contentRect, bitmap)
                ?.let { bitmap ->
                    ImageUtility.openFeedback(
                        applicationContext,
                        bitmap,
                        FeedbackType.REPORT
                    ) { message -> feedbackMessage.postValue(message) }
                }
        }
    }
    // endregion app lifecycle

    // region display name prompt
    private fun handleDisplayNamePromptResult(displayNamePrompt: DisplayNamePrompt) {
        // The helper is given isAnyOfTheScreenChecked from the bar to decide whether to show the
        // prompt. When it does, the prompt is marked as opened and a snackbar appears, offset by
        // the bar's height; its action follows a deep link built by DeepLinkFactory and tracks the
        // tap, while a dismiss is tracked separately.
        DisplayNamePromptHelper().show(displayNamePrompt, binding.bottomNavigation::isAnyOfTheScreenChecked) {
            activityViewModel.setHasOpenedDisplayNamePrompt()
            showSnackbar(
                title = getString(R.string.displayNamePromptTitle),
                buttonTitle = getString(R.string.displayNamePromptButtonTitle),
                snackbarHeight = binding.bottomNavigation.height,
                dismissCallback = activityViewModel::trackDisplayDismissed,
                action = {
                    val deepLink = DeepLinkFactory.build("1")
                    navHostController.navigate(deepLink.toUri())
                    activityViewModel.trackDisplayNamePromptTapped()
                }
            )
        }
    }

    private fun handleSnackbar(promptUserLogin: PromptUserLogin) {
        // Shows the login prompt for the pending direction through the host fragment, and passes
        // resetLoginPrompt as its callback.
        promptUserLogin.direction?.let { direction ->
            getHostFragment().showLoginPrompt(direction, navigationViewModel::resetLoginPrompt)
        }
    }
    // endregion display name prompt

    // region util
    private fun getHostFragment(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun applyLocale() {
        val language = navigationViewModel.getCurrentLanguage()
        val country = navigationViewModel.getCurrentCountryCode()
        // A full locale needs both a language and a country, e.g. "de" with "AT" gives de_AT; if
        // either is null, the default language code is used with no country.
        val locale: Locale = if (language != null && country != null) {
            Locale(language, country)
        } else {
            Locale(LanguageCode.getDefault().code)
        }
        // The updated resources are handed to dynamicResources so that it resolves strings with
        // the new locale.
        val config = resources.configuration ?: return
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        dynamicResources.setResources(resources)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // inApp update result
        if (requestCode == 4) {
            // RESULT_OK tracks the update prompt as shown with method update_required,
            // RESULT_CANCELED tracks a dismissal and closes the app, and result code 1 is logged
            // as an error; any other code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Event(
                        "app_update_prompt_shown",
                        mapOf("method" to "update_required")
                    ).track()
                }
                Activity.RESULT_CANCELED -> {
                    if (requestCode == 4) {
                        Event("app_update_prompt_dismissed").track()
                        // finishAffinity closes this activity and every activity below it in the
                        // task that shares its affinity.
                        finishAffinity()
                    }
                }
                1 -> {
                    Timber.e(Exception("In App Update Failed"))
                }
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent skips extras and dynamic link resolution; openWebUrlFromIntent also
        // returns early on null.
        if (intent != null) {
            handleIntentExtras(intent)
            retrieveContentIdFromDynamicLink(intent)
        }
        openWebUrlFromIntent(intent)
    }

    private fun openWebUrlFromIntent(intent: Intent?) {
        val url = intent?.getStringExtra(OPEN_WEB_URL_KEY) ?: return
        // Opens the URL in a custom tab through the helper's current session.
        val session = chromeTabHelper.getSession()
        CustomActivityChromeTabHelper.openUrl(this, url, session)
    }

    private fun retrieveContentIdFromDynamicLink(intent: Intent) {
        // Resolution runs in a coroutine started once the lifecycle is at least CREATED. After
        // 10000 ms withTimeoutOrNull gives null and the link is dropped without a log entry.
        // Exceptions go to ifMissingLink, whose block logs them.
        lifecycleScope.launchWhenCreated {
            try {
                withTimeoutOrNull(10000L) {
                    dynamicLinksManager.resolveDynamicLink(intent).await()
                }?.let { uri ->
                    handleUri(uri)
                }
            } catch (e: Exception) {
                e.ifMissingLink {
                    Timber.e(e)
                }
            }
        }
    }

    private fun initAppLinks() {
        // Fetches deferred app link data for the Facebook app id; the callback only logs the
        // result and does not navigate.
        AppLinkData.fetchDeferredAppLinkData(this, getString(R.string.facebook_app_id)) { appLinkData ->
            Timber.k("NavigationActivity  appLinkData: $appLinkData")
        }
    }

    private fun handleUri(uri: Uri) {
        // A URI that the navigation graph matches goes to the view model as a string. Any other
        // URI is parsed: a Post result opens the post, a NotHandled http or https URL is launched
        // outside the app, and any other result is ignored.
        if (navHostController.graph.hasDeepLink(uri)) {
            navigationViewModel.handleDeepLink(uri.toString())
        } else {
            val signInResultWithDirection = dynamicLinksManager.parseLink(uri)
            if (signInResultWithDirection is DynamicLinkResult.Post) {
                handleDirection(
                    NavDirections.Post(
                        signInResultWithDirection.postId
                    )
                )
            } else if (signInResultWithDirection is DynamicLinkResult.NotHandled) {
                // Open incoming deeplink if it is web url.
                if (URLUtil.isNetworkUrl(uri.toString())) {
                    ActivityHolder(this).launch(uri.toString())
                }
            }
        }
    }

    private fun handleIntentExtras(intent: Intent) {
        intent.extras?.let {
            handleExtras(it)
        }
    }

    // Returns to the destination if it is already on the back stack, otherwise navigates to it.
    private fun navigateToFragment(destinationId: Int, bundle: Bundle? = null) {
        // The bundle is used only when a new entry is created; popping back to an existing entry
        // keeps the arguments it already had.
        if (!navHostController.popBackStack(destinationId, false)) {
            navHostController.navigate(destinationId, bundle)
        }
    }

    private fun popUpAndNavigate(actionId: Int, bundle: Bundle?) {
        // An action id unknown to the graph does nothing. Otherwise the action's destination and
        // everything above it are popped before navigating, so with a stack feed > post A >
        // profile, a link to post B leaves feed > post B.
        navHostController.graph.getAction(actionId)?.let { action ->
            navHostController.popBackStack(action.destinationId, true)
            navHostController.navigate(actionId, bundle)
        }
    }

    /**
     * Always returns true; directions without a branch are ignored.
     */
    private fun handleDirection(direction: NavDirections): Boolean {
        when (direction) {
            is NavDirections.BookmarkSelected -> {
                // Deep link for bookmarks.
                navigateToFragment(R.id.bookmarks)
            }
            NavDirections.Account -> {
                navigateToFragment(R.id.account)
            }
            is NavDirections.PublicProfile -> {
                // Deep link for user profile.
                navigateToFragment(
                    R.id.public_profile,
                    bundleOf("deepLinkUserId" to direction.userId)
                )
            }
            is NavDirections.Post -> {
                // Deep link for posts.
                popUpAndNavigate(
                    R.id.post_details,
                    bundleOf("postId" to direction.postId)
                )
            }
            is NavDirections.Comment -> {
                // Deep link for comments and replies.
                popUpAndNavigate(
                    R.id.post_details,
                    bundleOf(
                        "postId" to direction.postId,
                        "commentId" to direction.commentId,
                        "replyId" to direction.replyId
                    )
                )
            }
            else -> Unit
        }
        return true
    }

    private fun handleExtras(extras: Bundle) {
        // postID opens a comment when commentID is also present, with replyID optional, and a post
        // otherwise; an exception while navigating is logged together with the post id.
        extras.getString("postID")?.let { postId ->
            try {
                // Deeplink for posts.
                extras.getString("commentID")?.let {
                    // Deeplink for comments and replies.
                    handleDirection(
                        NavDirections.Comment(
                            postId,
                            it,
                            extras.getString("replyID")
                        )
                    )
                } ?: handleDirection(NavDirections.Post(postId))
            } catch (e: Exception) {
                Timber.e(e)
                Timber.r("Deeplink  postId = $postId")
            }
        }
        // raceID navigation goes through the login check with the current login state, and the
        // callback then navigates to the direction it receives.
        extras.getString("raceID")?.let {
            // Deeplink for race details.
            getHostFragment().navigateWithLoginCheck(
                NavDirections.RaceDetails(it),
                navigationViewModel.isUserLoggedIn()
            ) { navDirection ->
                getHostFragment().navigateTo(navDirection)
            }
        }
        // The tap event is tracked only when the click flag is true; the item id falls back to the
        // empty default when postID is absent.
        if (extras.getBoolean("click")) {
            val postId = extras.getString("postID", "")
            Event("content_title_tapped", mapOf("item_id" to postId)).track()
        }
    }

    // region bottom navbar and badge
    private fun clearBadge() {
        // Removes the badge attached to the profile tab's item id.
        binding.bottomNavigation.removeBadge(BottomNavigationItems.profileId())
    }

    private fun setupBottomNavMenuItem() {
        val navBar = binding.bottomNavigation
        // Called by every setupNavigation run, so the stored menu item always belongs to the
        // currently configured bar.
        bottomNavMenuItem = navBar.findProfileMenuItem()
    }

    private fun setupBadge() {
        // Each badge count emission from the view model runs updateBadge.
        navigationViewModel.badgeCount.observe(this) { count -> updateBadge(count) }
    }

    private fun updateBadge(count: Int) {
        // A positive count shows that number on the profile tab, e.g. 3 shows "3" with the
        // configured horizontal offset; zero or a negative count removes the badge.
        if (count > 0) {
            binding.bottomNavigation.getOrCreateBadge(BottomNavigationItems.profileId()).apply {
                number = count
                isVisible = true
                horizontalOffset = resources.getDimensionPixelSize(R.dimen.badge_horizontal_offset)
            }
        } else {
            clearBadge()
        }
    }

    fun hideBottomNavigation() {
        binding.bottomNavigation.hideNavigationBar(bottomNavIcon)
    }

    fun showBottomNavigation() {
        if (!this::binding.isInitialized) return

        binding.bottomNavigation.showNavigationBar(bottomNavIcon)
    }

    fun checkProfileTab() {
        // Marks the profile tab as checked directly; this does not navigate.
        binding.bottomNavigation.menu.findItem(BottomNavigationItems.profileId()).isChecked = true
    }

    private fun findBottomNavIcon(): AppCompatImageView? {
        // Depends on the menu view being the bar's first child; the hard cast throws if it is not,
        // while the later safe casts return null instead.
        val bottomNavMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = bottomNavMenuView.findViewById<View>(BottomNavigationItems.profileId()) as? BottomNavigationItemView
        return itemView?.findViewById<View>(R.id.navigation_bar_item_icon_view) as? AppCompatImageView
    }
    // endregion bottom navbar and badge

    private fun trackUserLogin(userId: String, isLogin: Boolean) {
        if (isLogin) {
            // Clear badge when user is login successfully.
            clearBadge()
        }
        // The Firebase user id is set for every account change, logged in or not, before the view
        // model records the login state.
        FirebaseAnalytics.getInstance(this)
            .setUserId(userId)
        navigationViewModel.trackUserLogin(userId, isLogin)
    }

    // endregion util
}
