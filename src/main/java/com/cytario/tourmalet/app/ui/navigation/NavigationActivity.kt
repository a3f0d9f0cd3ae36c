/*
 * Hosts the navigation graph and bottom navigation bar in one activity, and gets its dependencies
 * from a NavigationComponent built in onCreate. Launch intents and later intents both go through
 * handleIntent. Their extras become post, comment or race destinations, dynamic links are resolved
 * under a time limit, and an OPEN_WEB_URL extra opens in a custom tab. NavigationViewModel's
 * LiveData and flows drive the avatar icon, the badge count, whether the menu items are enabled,
 * and the login snack bar. AlertNotificationsViewModel drives the display-name prompt. The binding
 * must be inflated and the injection done before either lazy view model is read.
 */
package com.cytario.tourmalet.app.ui.navigation

import app.analytics4.CustomEvent
import app.analytics4.log
import android.app.NotificationManager
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import appupdate.AppUpdateCenter
import content2.ArticleActions
import authentication.ArkoseLoginFlowCreator
import app.di.auth.AuthComponentFactory as AuthenticationComponentFactory
import app.auth.injection.AuthComponentResolver
import com.cytario.tourmalet.navigation.utils.IgnoreBackPress as BackPressBlocker
import com.cytario.tourmalet.navigation.utils.BackPressHandler
import chrometabs.bindCustomTabsService
import com.facebook.applinks.AppLinkData
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.visibility.DisplayState as DisplayNamePrompt
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.R
import app.navigation4.NavigationEvent
import app.navigation4.PromptUserLogin
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollToTop as ScrollableToTop
import com.cytario.tourmalet.navigation.utils.navigateWithDeepLink as navigate
import com.cytario.tourmalet.navigation.utils.navigateWithLoginCheck
import com.cytario.tourmalet.navigation.utils.showLoginRequiredSnackBar as showLoginPrompt
import common.isNotNull
import spotlight.SpotlightSessionComponentHolder
import app.di5.CoreComponentLocator
import app.config2.ConfigurationHolder
import app.databinding2.NavigationActivityBinding
import app.di4.NavigationComponent
import app.navigation2.NavigationDirection
import directions.NavigationItems
import displayname.DisplayNamePromptHandler
import displayname.showDisplayNamePrompt
import app.deeplink2.DeepLinkResult
import app.deeplink2.DynamicLinkResolver
import app.context.ResourceProvider
import errors.handleException as handleError
import app.ui.BaseFragment
import image.loading.ImageLoaderFactory
import images.load
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import appgraph.AppComponentFactory as InboxComponentFactory
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.locale3.AppLanguage
import app.ui.navigation.NavigationFactory as LoginNavigatorFactory
import app.locale.LocaleComponentFactory
import navigationbar.applyTheme
import navigationbar.bindBottomMenu
import navigationbar.hideTheme
import navigationbar.isAnyOfTheScreenChecked
import app.di.feed.FeedComponentFactory
import app.notifications5.NotificationChannelCreator
import app.notifications5.ActivityPostPermission
import app.notifications5.NotificationPermissionController
import profile3.ProfileActions
import app.language.Refreshable
import app.common.DataState
import app.di6.AppComponentFactory as SettingsComponentFactory
import authstate.SignInRequest
import app.navigation.ContentUrls
import app.factory5.AlertNotificationsViewModel
import app.factory5.NavigationViewModel
import views.hide
import views.show
import timber.log.Timber
import app.browser.ActivityWebLauncher

class NavigationActivity :
    AppCompatActivity(),
    ArticleActions,
    ProfileActions,
    Refreshable {

    /**
     * Inflated in onCreate. onShow returns early while it is still uninitialized, but every other
     * method here uses it without that check.
     */
    lateinit var binding: NavigationActivityBinding
    /**
     * Used twice: resolveIntent resolves an intent's dynamic link asynchronously, and resolve maps
     * the resulting Uri to a DeepLinkResult in handleUri.
     */
    @Inject
    lateinit var dynamicLinksManager: DynamicLinkResolver
    /**
     * Backs both lazy view models, so neither of them may be read before inject(this) runs in
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Receives the activity's resources each time applyLocale changes their configuration.
     */
    @Inject
    lateinit var dynamicResources: ResourceProvider
    /**
     * Registered with this activity in onCreate and asked to check for an update on every
     * onResume.
     */
    @Inject
    lateinit var appUpdateCenter: AppUpdateCenter
    /**
     * Set by bindBottomNavMenuItem. The image-loader callbacks write the avatar into its icon and
     * do nothing while it is null.
     */
    private var menuItem: MenuItem? = null
    /**
     * Null while a profile photo is shown. Otherwise it holds the profile item's image view, which
     * applyTheme and hideTheme receive.
     */
    private var badgeIcon: AppCompatImageView? = null
    private val chromeTabHelper by lazy { CustomActivityChromeTabHelper() }
    /**
     * Scoped to this activity through the injected factory, so it is shared across configuration
     * changes and must not be read before injection.
     */
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[
            NavigationViewModel::class.java
        ]
    }
    private val promptViewModel: AlertNotificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[
            AlertNotificationsViewModel::class.java
        ]
    }
    /**
     * Looked up again on every read and cast without a check, so the layout must hold a
     * NavHostFragment under nav_host_container.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(
            R.id.nav_host_container
        ) as NavHostFragment
    /**
     * First resolved inside onCreate while the component is being built, after setContentView has
     * put the container in place.
     */
    private val navController by lazy {
        Navigation.findNavController(this, R.id.nav_host_container)
    }
    /**
     * Shows the bar on destinations that the view model counts as bottom-nav destinations and
     * hides it on any other. It is kept as a field so setupBottomNavigation can remove this same
     * instance before adding it again, which leaves only one registration.
     */
    private val bottomNavDestinationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (navigationViewModel.isBottomNavDestination(destination.id)) {
                onFollow()
            } else onShare()
        }
    /**
     * Created together with the activity, so onRequestPermissionsResult forwards results to the
     * same instance that the permission controller wraps.
     */
    private val notificationsDelegate = ActivityPostPermission(this)
    /**
     * Lazy because getSystemService and resources need an attached context. It is first used by
     * setUp at the end of onCreate.
     */
    private val permissionHandler by lazy {
        NotificationPermissionController(
            notificationsDelegate,
            NotificationChannelCreator(
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager,
                resources
            )
        )
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not handed to the superclass. The bar is instead set up again in
        // onRestoreInstanceState.
        super.onCreate(null)
        binding = NavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Builds the component from application-wide components and injects this activity. The
        // session module's navigator takes navController, which forces its lazy lookup at this
        // point.
        NavigationComponent.newBuilder()
            .applicationContext(application)
            .dataModule(CoreComponentLocator.getCoreComponent(application))
            .statsModule(ConfigurationHolder.getConfigurationComponent(application))
            .networkModule(AuthComponentResolver.provideAuthComponent(application))
            .storageModule(AuthenticationComponentFactory.createAuthComponent(application))
            .appModule(FeedComponentFactory.create(application))
            .sharingModule(SpotlightSessionComponentHolder.getSpotlightSessionComponent(application))
            .cryptoModule(SettingsComponentFactory.createComponent(application))
            .uiModule(InboxComponentFactory.create(application))
            .sessionModule(
                ArkoseLoginFlowCreator.provideBuilder(application)
                    .resultProvider(LoginNavigatorFactory.create(navController, ActivityWebLauncher(this)))
                    .build()
            )
            .imageModule(LocaleComponentFactory.create(application))
            .build()
            .inject(this)

        navigationViewModel.navigateIfFirstLaunch()
        // Negated because observeLoginState takes a logged-in flag, not an anonymous one.
        observeLoginState(!navigationViewModel.isAnonymous)
        registerUpdateListener()
        applyLocale()
        // Only logs the incoming link; all handling happens in handleIntent.
        intent?.data?.let { uri ->
            Timber.i(uri.toString())
        }
        handleIntent(intent)
        initFacebookAppLinks()
        // On a fresh start the bar is set up here. After recreation onRestoreInstanceState sets it
        // up instead, so it is not done twice.
        if (savedInstanceState == null) setupBottomNavigation()
        promptViewModel.checkDisplayName()
        initObservers()
        permissionHandler.setUp()
    }

    /**
     * Later intents sent to the running instance take the same path as the launching one. The
     * activity's own intent property is left as it was.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        appUpdateCenter.checkForUpdate(this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebinds the bar and its listeners after recreation. setupBottomNavigation removes the
        // destination listener before adding it, so this adds no second copy.
        setupBottomNavigation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to the delegate that the permission controller was built with.
        notificationsDelegate.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The top fragment in the nav host decides what happens. A BackPressBlocker swallows the
     * press. Disabled or Fullscreen mode finishes the activity. Embedded mode hands the press to
     * the fragment, which must also be a BackPressHandler. A fragment with no mode, or one that is
     * not a BaseFragment, gets the default back behaviour.
     */
    override fun onBackPressed() {
        val currentFragment = navHostFragment.childFragmentManager.fragments.lastOrNull()
        if (currentFragment !is BackPressBlocker) {
            val baseFragment = currentFragment as? BaseFragment
            when (baseFragment?.mode) {
                is BaseFragment.Mode.Disabled -> finish()
                is BaseFragment.Mode.Fullscreen -> finish()
                null -> super.onBackPressed()
                is BaseFragment.Mode.Embedded -> {
                    (baseFragment as BackPressHandler).performBackPress()
                }
                else -> super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4 is handled. RESULT_OK logs the update prompt as shown with method
        // update_required. RESULT_CANCELED logs a dismissal and calls finishAffinity, which closes
        // this activity and those below it in the task with the same affinity. Result code 1 is
        // logged as an error.
        if (requestCode == 4) {
            when (resultCode) {
                RESULT_OK -> log(
                    CustomEvent(
                        "app_update_prompt_shown",
                        mapOf(
                            "method" to "update_required"
                        )
                    )
                )
                RESULT_CANCELED -> if (requestCode == 4) {
                    log(
                        CustomEvent(
                            "app_update_prompt_dismissed"
                        )
                    )
                    finishAffinity()
                }
                1 -> {
                    Timber.e(Exception("In App Update Failed"))
                }
            }
        }
    }

    override fun onShow() {
        if (!::binding.isInitialized) return
        // Themes the bar with the avatar view, which is null while a profile photo is shown.
        binding.bottomNavigation.applyTheme(badgeIcon)
    }

    override fun onHide() {
        binding.bottomNavigation.hideTheme(badgeIcon)
    }

    /**
     * Marks the profile item as checked without navigating.
     */
    override fun onUnfollow() {
        binding.bottomNavigation.menu.findItem(
            NavigationItems.profileItemId()
        ).isChecked = true
    }

    /**
     * Reapplies the locale first, then sets up the bar again so it is rebuilt after the
     * configuration change.
     */
    override fun refresh() {
        applyLocale()
        setupBottomNavigation()
    }

    override fun onFollow() {
        // Shows the bar right away, without waiting on the lifecycle.
        binding.bottomNavigation.show(false)
    }

    override fun onShare() {
        // Hides the bar only once the lifecycle is at least STARTED; until then the hide is held
        // back.
        lifecycleScope.launchWhenStarted {
            binding.bottomNavigation.hide(false)
        }
    }

    /**
     * Opens the OPEN_WEB_URL extra in a custom tab with the session of the helper that
     * initObservers binds. A missing intent or extra does nothing.
     */
    private fun openWebUrlFromIntent(intent: Intent?) {
        intent?.getStringExtra("OPEN_WEB_URL")?.let { url ->
            val session = chromeTabHelper.session
            CustomActivityChromeTabHelper.openUrl(this, url, session)
        }
    }

    private fun initObservers() {
        // On each login-status change, the Firebase id and the anonymous flag are read fresh from
        // the view model. An anonymous user is reported to trackLogin as a finished logout.
        navigationViewModel.userLoggedStatus.observe(this) {
            val username = navigationViewModel.firebaseId
            val isLogoutSuccess = navigationViewModel.isAnonymous
            trackLogin(username, isLogoutSuccess)
            navigationViewModel.loadProfileImage()
        }
        // Private profile changes only reload the avatar image.
        navigationViewModel.privateProfileUpdates.observe(this) {
            navigationViewModel.loadProfileImage()
        }
        navigationViewModel.userMessage.observe(this) {
            updateAvatarIcon(it)
        }
        // Enables or disables every bottom bar item each time firebaseIdAvailable emits.
        ObserverImpl(this, navigationViewModel.firebaseIdAvailable, ::bottomNavigationBarEnabled)
        bindCustomTabsService(chromeTabHelper, this, this)
        // The sign-ins of the sign-in screens, followed on the main thread while this activity lives.
        lifecycleScope.launch(Dispatchers.Main) {
            navigationViewModel.followSignIns(AuthComponentResolver.provideAuthComponent(application).getSessionCache())
        }
        // The work happens in onEach. The empty block only keeps the flow collected for the
        // activity's lifetime.
        ObserverImpl(this, promptViewModel.displayNameLive.onEach(::handleDisplayNamePromptResult)) {}

        // Only states that carry a direction reach handleSnackbar.
        ObserverImpl(
            this,
            navigationViewModel.navState.filter { it.direction.isNotNull() }
                .onEach(::handleSnackbar)
        ) {}
    }

    private fun observeLoginState(loggedIn: Boolean) {
        // A guest (anonymous, or nobody signed in yet) has the session reset and signs in as guest,
        // which keeps an anonymous user. A signed-in user goes on with the unknown (implicit)
        // sign-in type. User state is refreshed on every emission, errors included.
        val stateLiveData = if (!loggedIn) {
            navigationViewModel.resetSession()
            navigationViewModel.login(SignInRequest.GuestSignIn)
        } else {
            navigationViewModel.login(SignInRequest.UnknownSignIn)
        }
        // Every emission reloads the profile image. Errors are logged but change nothing else.
        stateLiveData.observe(this) {
            navigationViewModel.loadProfileImage()
            if (it is DataState.Error) Timber.e(it.throwable)
        }
    }

    /**
     * Extras are handled synchronously, the dynamic link later once the activity is started, and
     * the web URL extra last. A null intent only reaches openWebUrlFromIntent, which ignores it.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.let {
            handleIntentExtras(it)
            retrieveContentIdFromDynamicLink(it)
        }
        openWebUrlFromIntent(intent)
    }

    /**
     * If the destination is already on the back stack, pops back to it and keeps it, and the args
     * are not applied. Only when it is absent does it navigate. For example, two profile deep
     * links in a row leave one profileFragment on the stack, holding the first link's user id.
     */
    private fun navigateToDestination(destination: Int, args: Bundle?) {
        if (!navController.popBackStack(destination, false)) {
            navController.navigate(destination, args)
        }
    }

    /**
     * Maps each direction kind to a destination or action. Kinds not listed do nothing, and the
     * result is true in every case.
     */
    private fun navigateToDirection(direction: NavigationDirection): Boolean {
        when (direction) {
            NavigationDirection.BackDirection -> {
                navigateToDestination(R.id.notificationCenterFragment, null)
            }
            NavigationDirection.LogoutDirection -> {
                navigateToDestination(R.id.actionUploader, null)
            }
            is NavigationDirection.ProfileDirection -> {
                val args = bundleOf("deepLinkUserId" to direction.getUserFirebaseId())
                navigateToDestination(R.id.profileFragment, args)
            }
            is NavigationDirection.PostDirection -> {
                val args = bundleOf("postId" to direction.getPostId())
                navigateToActionWithArgs(R.id.actionSingleCard, args)
            }
            is NavigationDirection.CommentDirection -> {
                val args = bundleOf(
                    "postId" to direction.getPostId(),
                    "commentId" to direction.getCommentId(),
                    "replyId" to direction.getReplyId()
                )
                navigateToActionWithArgs(R.id.actionSingleCard, args)
            }
            else -> Unit
        }
        return true
    }

    // Pops back to the action's destination before navigating, so only one copy stays on the stack.
    private fun navigateToActionWithArgs(action: Int, args: Bundle?) {
        // An action id that the graph does not contain is ignored.
        navController.graph.getAction(action)?.let {
            navController.popBackStack(it.destinationId, true)
            navController.navigate(action, args)
        }
    }

    /**
     * postID with commentID opens the comment, where replyID may be absent. postID alone opens the
     * post, and failures there are only logged. For example, {postID=p1, commentID=c2} gives
     * CommentDirection(p1, c2, null). A raceID goes through the login check with the current
     * anonymous flag. The click flag only logs an event.
     */
    private fun handleDeepLinkExtras(extras: Bundle) {
        extras.getString("postID")?.let { postId ->
            try {
                val commentId = extras.getString("commentID")
                if (commentId != null) {
                    val reply = extras.getString("replyID")
                    val direction = NavigationDirection.CommentDirection(
                        postId,
                        commentId,
                        reply
                    )
                    navigateToDirection(direction)
                } else {
                    val direction = NavigationDirection.PostDirection(postId)
                    navigateToDirection(direction)
                }
            } catch (e: Exception) {
                Timber.e(e)
                Timber.i("Deeplink  postId = $postId")
            }
        }
        extras.getString("raceID")?.let { raceId ->
            navHostFragment.navigateWithLoginCheck(
                NavigationDirection.RaceTVVideoDirection(raceId),
                navigationViewModel.isAnonymous
            ) { direction ->
                navHostFragment.navigate(direction)
            }
        }
        if (extras.getBoolean("click")) {
            // With no postID the event is still logged, with an empty item_id.
            val postId = extras.getString("postID", "")
            log(
                CustomEvent(
                    "content_title_tapped",
                    mapOf("item_id" to postId)
                )
            )
        }
    }

    private fun handleIntentExtras(intent: Intent) {
        intent.extras?.let { extras ->
            handleDeepLinkExtras(extras)
        }
    }

    /**
     * Waits until the activity is STARTED, then gives resolution at most 10000 ms. A timeout or a
     * null Uri skips handleUri. Exceptions go to handleError, with a Timber logging block passed
     * along.
     */
    private fun retrieveContentIdFromDynamicLink(intent: Intent) {
        lifecycleScope.launchWhenStarted {
            try {
                withTimeoutOrNull(10000L) {
                    dynamicLinksManager.resolveIntent(intent).await()
                }?.handleUri()
            } catch (e: Exception) {
                handleError(e) { Timber.e(e) }
            }
        }
    }

    /**
     * With a profile photo, badgeIcon is cleared and the URL loads into the menu icon, falling
     * back to the avatar drawable on error. The tint mode DST leaves the photo's colours
     * untouched. Otherwise the avatar drawable loads with SRC_IN, so the bar's tint applies, and
     * badgeIcon points at the item's image view. Both paths then reapply the current badge count.
     */
    private fun updateAvatarIcon(event: NavigationEvent) {
        var modeType = PorterDuff.Mode.SRC_IN
        if (event is NavigationEvent.ShowProfileImage) {
            badgeIcon = null
            modeType = PorterDuff.Mode.DST
            ImageLoaderFactory.create().load(
                this,
                ImageSource.UrlImage(event.profileImage),
                errorDrawableId = R.drawable.ic_avatar,
                transforms = listOf(ImageTransform.FitCenter),
                callback = ImageCallbacks.Callbacks(
                    { bitmap -> menuItem?.icon = BitmapDrawable(resources, bitmap) },
                    { drawable -> menuItem?.icon = drawable },
                    { drawable -> menuItem?.icon = drawable }
                )
            )
        } else {
            badgeIcon = findAvatarIconView()
            ImageLoaderFactory.create().load(
                this,
                ImageSource.ResourceImage(R.drawable.ic_avatar),
                callback = ImageCallbacks.Callbacks(
                    { bitmap -> menuItem?.icon = BitmapDrawable(resources, bitmap) },
                    { drawable -> menuItem?.icon = drawable },
                    { drawable -> menuItem?.icon = drawable }
                )
            )
        }
        menuItem?.let { MenuItemCompat.setIconTintMode(it, modeType) }
        setBadgeCount(navigationViewModel.badgeCountValue)
    }

    /**
     * A positive count shows a numbered badge on the profile item, lowered by
     * badge_vertical_offset. Zero or a negative count removes it. For example, 3 shows "3" and 0
     * removes the badge.
     */
    private fun setBadgeCount(count: Int) {
        if (count > 0) {
            binding.bottomNavigation.getOrCreateBadge(NavigationItems.profileItemId()).apply {
                setNumber(count)
                setVisible(true)
                setVerticalOffset(
                    resources.getDimensionPixelSize(
                        R.dimen.badge_vertical_offset
                    )
                )
            }
        } else {
            hideBadge()
        }
    }

    private fun observeBadgeCount() {
        // Removing first matters because setupBottomNavigation can run more than once: from
        // onCreate or restore, and again from refresh.
        navigationViewModel.badgeCount.removeObservers(this)
        navigationViewModel.badgeCount.observe(this) {
            setBadgeCount(it)
        }
    }

    /**
     * Builds Locale(languageCode, preferredLanguage) when both are set, using the second value as
     * the country, so "de" and "AT" give de_AT. If either is null it falls back to the default app
     * language with no country. The updated resources are then handed to dynamicResources.
     */
    private fun applyLocale() {
        val language = navigationViewModel.languageCode
        val locale = navigationViewModel.preferredLanguage
        val config = if (language != null && locale != null) {
            Locale(language, locale)
        } else Locale(AppLanguage.defaultLocale.language)
        resources
            ?.configuration
            ?.let {
                it.setLocale(config)
                resources.updateConfiguration(it, resources.displayMetrics)
                dynamicResources.setResources(resources)
            }
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.apply {
            // setupWithNavController installs its own item-selected listener. setupSelectListener
            // runs after it and replaces that listener with one that routes through the view
            // model.
            NavigationUI.setupWithNavController(this, navController)
            bindBottomNavMenuItem()
            observeBadgeCount()
            setupSelectListener()
            setupReselectListener()
        }
        navController.removeOnDestinationChangedListener(bottomNavDestinationListener)
        navController.addOnDestinationChangedListener(bottomNavDestinationListener)
    }

    private fun setupReselectListener() {
        binding.bottomNavigation.setOnItemReselectedListener {
            // Reselecting the current item scrolls the top fragment to the top, but only if it
            // implements ScrollableToTop.
            val fragment = navHostFragment.childFragmentManager.fragments.lastOrNull()
            (fragment as? ScrollableToTop)?.scrollToTop()
        }
    }

    private fun setupSelectListener() {
        // Returning true keeps the tapped item shown as selected, while the view model decides
        // where to go.
        binding.bottomNavigation.setOnItemSelectedListener {
            navigationViewModel.navigateToDestination(it.itemId)
            true
        }
    }

    /**
     * An anonymous state removes the badge. Either way, the id becomes the Firebase Analytics user
     * id and is reported to the view model.
     */
    private fun trackLogin(username: String, isLogoutSuccess: Boolean) {
        if (isLogoutSuccess) {
            hideBadge()
        }
        FirebaseAnalytics.getInstance(this).setUserId(username)
        navigationViewModel.userLoggedIn(username, isLogoutSuccess)
    }

    private fun bottomNavigationBarEnabled(enabled: Boolean) =
        with(binding.bottomNavigation.menu) {
            for (i in 0 until size()) {
                getItem(i).isEnabled = enabled
            }
        }

    private fun registerUpdateListener() {
        appUpdateCenter.register(this)
    }

    private fun hideBadge() = binding.bottomNavigation.removeBadge(NavigationItems.profileItemId())

    private fun bindBottomNavMenuItem() {
        menuItem = binding.bottomNavigation.bindBottomMenu()
    }

    /**
     * Fetches deferred Facebook app-link data and only logs it.
     */
    private fun initFacebookAppLinks() =
        AppLinkData.fetchDeferredAppLinkData(this, getString(R.string.facebook_app_id)) { appLinkData ->
            Timber.d("NavigationActivity  appLinkData: $appLinkData")
        }

    private fun handleDisplayNamePromptResult(displayPrompt: DisplayNamePrompt) {
        val bottomNavigation = binding.bottomNavigation
        // The handler decides, from whether any of the bar's screens is checked, whether the block
        // runs. The block marks the prompt as shown before displaying it and sizes it with the
        // bar's height. Accepting navigates to the edit-profile URL and reports acceptance, and
        // dismissing reports cancellation.
        DisplayNamePromptHandler().handle(displayPrompt, bottomNavigation::isAnyOfTheScreenChecked) {
            promptViewModel.onDisplayNamePromptShown()
            val title = getString(R.string.displayNamePromptTitle)
            val buttonTitle = getString(R.string.displayNamePromptButtonTitle)
            val height = binding.bottomNavigation.height
            val onDismiss = promptViewModel::onDisplayPromptCancelled
            showDisplayNamePrompt(
                this@NavigationActivity,
                title,
                buttonTitle,
                {
                    val url = ContentUrls.editProfileUrl("1")
                    navController.navigate(Uri.parse(url))
                    promptViewModel.onDisplayPromptAccepted()
                },
                onDismiss,
                height
            )
        }
    }

    private fun handleSnackbar(promptUserLogin: PromptUserLogin) {
        // The snack bar receives dismissUserMessage so that closing it clears the view model's
        // message.
        promptUserLogin.direction?.let { direction ->
            navHostFragment.showLoginPrompt(direction, navigationViewModel::dismissUserMessage)
        }
    }

    /**
     * Walks the bar's internal views. Its first child must be a BottomNavigationMenuView; the
     * profile item view and its icon are then looked up. It returns null when either of these is
     * not found or has a different type.
     */
    private fun findAvatarIconView(): AppCompatImageView? {
        val bottomNavMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val avatarView = bottomNavMenuView.findViewById<View>(NavigationItems.profileItemId())
        return (avatarView as? BottomNavigationItemView)?.findViewById<View>(R.id.icon)
            as? AppCompatImageView
    }

    /**
     * A Uri the nav graph has a deep link for goes to the view model's openUrl. Otherwise the link
     * manager's result decides. A found link opens its post. With no link, only http or https URLs
     * open in the web launcher. Anything else is ignored.
     */
    private fun Uri.handleUri() {
        if (navController.graph.hasDeepLink(this)) {
            navigationViewModel.openUrl(toString())
        } else {
            when (val destination = dynamicLinksManager.resolve(this)) {
                is DeepLinkResult.FoundLink ->
                    navigateToDirection(NavigationDirection.PostDirection(destination.linkId))
                is DeepLinkResult.NoLink ->
                    if (URLUtil.isNetworkUrl(toString())) {
                        ActivityWebLauncher(this@NavigationActivity).launch(this.toString())
                    }
                else -> Unit
            }
        }
    }
}
