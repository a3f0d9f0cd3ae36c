/*
 * Shows a user's profile screen: header data bound from ProfileViewModel, a Compose badge strip,
 * social and web links, follow controls and a ViewPager2 of tab fragments. Dependencies are
 * injected in onAttach, and the view model must not be touched before that, because its factory is
 * one of those injected fields. When the view model reports whether the viewer owns the profile,
 * the tabs and the toolbar are rebuilt. tabFragments mirrors the pager pages, so scroll-to-top
 * requests and tab reselection can reach the visible page's fragment. Link taps are logged to
 * ProfileTelemetry before the navigator opens the URL.
 */
package com.cytario.tourmalet.feature.profilefeature.view.profile.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import profile4.UserId as AuthStatus
import app.config2.ConfigurationHolder as AppConfigModule
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import app.navigation.NavDirection as NavigationAction
import app.navigation.Navigator as NavigationController
import app.di.auth.AuthComponentFactory as PublicProfileModule
import com.cytario.teide.publicprofile.domain.entity.SocialLink
import app.ui2.showSnackbar
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.extensions.goBack
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.extensions.setupActionBar
import com.cytario.tourmalet.baseui.ui.views.widget.TabPageControl
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollToTop
import com.cytario.tourmalet.baseui.ui.views.widget.tab.TabSelectionListener
import app.theme.DrivetrainTheme as AppTheme
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.extensions.screenName
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationActivity
import com.cytario.tourmalet.coreapp.navigation.ui.ScrollToTopHost
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationHost
import com.cytario.tourmalet.feature.profilefeature.R
import com.cytario.tourmalet.feature.profilefeature.SocialLinkBindingModel_
import com.cytario.tourmalet.feature.profilefeature.databinding.ProfileBinding
import com.cytario.tourmalet.feature.profilefeature.di.ProfileComponent2
import com.cytario.tourmalet.feature.profilefeature.view.bookmarks.ui.BookmarksFragment
import com.cytario.tourmalet.feature.profilefeature.view.notifications.ui.NotificationsFragment
import com.cytario.tourmalet.feature.profilefeature.view.profile.tabs.ProfileTab
import com.cytario.tourmalet.feature.profilefeature.view.profile.tabs.ProfileTabItem
import com.cytario.tourmalet.feature.profilefeature.view.profile.telemetry.ProfileTelemetry
import com.cytario.tourmalet.feature.profilefeature.view.profile.ui.composables.ProfileBadges
import com.cytario.tourmalet.feature.profilefeature.view.profile.ui.model.ProfileLinkType
import com.cytario.tourmalet.feature.profilefeature.view.profile.ui.widget.SpacingItemDecoration
import com.cytario.tourmalet.feature.profilefeature.view.profile.viewmodel.ProfileViewModel
import com.cytario.tourmalet.feed.domain.entity.FeedFilter
import com.cytario.tourmalet.feedfeature.ui.view.FeedFragments
import com.cytario.tourmalet.navigation.model.NavigationRequest
import com.cytario.tourmalet.navigation.utils.hasNavigationFeature
import com.cytario.tourmalet.navigation.utils.navigateWithCallback

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as a ScrollToTopHost so the host can reset it to the first tab, and as a TabPageControl so
 * child pages can lock or unlock pager swiping.
 */
class ProfileFragment : Fragment(), ScrollToTopHost, TabPageControl {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigation: NavigationController

    @Inject
    lateinit var profileAnalytics: ProfileTelemetry

    /**
     * Resolved lazily through the injected factory, so the first read must come after onAttach has
     * run inject(this).
     */
    private val viewModel by viewModels<ProfileViewModel> { viewModelFactory }
    /**
     * Supplies the username to load, and the isUpload flag, which adds the thank-you snackbar, the
     * initial jump to the uploads tab and the uploads feed filter.
     */
    private val args: ProfileFragmentArgs by navArgs()

    lateinit var binding: ProfileBinding

    /**
     * Holds the tab fragments indexed by pager position. notifyFragmentAtPosition
     * reads it by pager position.
     */
    private val tabFragments = ArrayList<Fragment>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ProfileComponent2.builder()
            .appComponent(AppModule.create(requireActivity().application))
            .coreAppComponent(CoreAppModule.create(requireActivity().application))
            .authenticationComponent(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .publicProfileComponent(PublicProfileModule.createAuthComponent(requireActivity().application))
            .configurationsComponent(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .navigationComponent(NavigationComponentCreator.create(findNavController(), ActivityHolder(requireActivity())))
            .build()
            .inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Hands view-model values to the data-binding layout; setting lifecycleOwner to the view
        // lifecycle lets bound observable values refresh the views and stop when the view is
        // destroyed.
        binding = ProfileBinding
            .inflate(inflater)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                setIsLoading(viewModel.isLoading)
                setIsFollowing(viewModel.isFollowing)
                setProfile(viewModel.publicProfile)
                setFollowersCount(viewModel.followersCount)
                setFollowingCount(viewModel.followingCount)
                setWebLinkVisible(viewModel.webLinkVisible)
                setShowSocialLinks(viewModel.showSocialLinks)
                setProfileImageUrl(viewModel.profileImageUrl)
            }

            // collectAsState without an initial value reads a StateFlow, so the badges recompose
            // on every emission; a click is forwarded to the view model with the clicked badge.
            binding.profileSection.badgeView.setContent {
                val badges = viewModel.badges.collectAsState()
                AppTheme {
                    ProfileBadges(
                        badges = badges.value,
                        onBadgeClicked = {
                            viewModel.onBadgesClicked(it)
                        }
                    )
                }
            }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles only the profile options item, and only when the navigation feature for this
        // destination is available; otherwise the default handling decides.
        if (hasNavigationFeature(R.id.profileFragment) && item.itemId == R.id.profileOptionsItem) {
            val ownProfile = viewModel.isOwnProfile
            // Falls back to an empty username while the profile is not loaded yet.
            val username = viewModel.profile?.username.orEmpty()

            val nav = ProfileFragmentDirections.actionProfileToProfileOptions(ownProfile, username, viewModel.userId)
            findNavController().navigate(nav)

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Wires clicks and observers after the view exists; every LiveData observer uses
     * viewLifecycleOwner so it is dropped when the view is destroyed.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.profileSection.webLink.setOnClickListener(this::onWebLinkClicked)

        (activity as? NavigationActivity)?.checkBottomNavItem()

        // Registers the view model on the fragment lifecycle, not the view lifecycle, so it keeps
        // receiving events while the view is recreated.
        lifecycle.addObserver(viewModel)

        // Nothing is loaded when the argument is null or empty, because getUsername turns null
        // into an empty string.
        getUsername().takeIf(String::isNotEmpty)?.let { username ->
            viewModel.loadProfile(username)
        }

        viewModel.authStatus.observe(viewLifecycleOwner, this::onAuthStatusChanged)

        // Each change in ownership rebuilds the tabs and the toolbar through onOwnerChanged.
        viewModel.isOwner.observe(
            viewLifecycleOwner,
            this::onOwnerChanged
        )

        binding.profileSection.socialLinksList.apply {
            // The spacing comes from a dimension resource converted to whole pixels.
            addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.socialLinkSpacing)))
        }

        viewModel.socialLinks.observe(viewLifecycleOwner, this::onSocialLinksChanged)

        // follow
        binding.profileSection.followButton.setOnClickListener(this::onFollowClicked)
        binding.profileSection.followLabel.setOnClickListener(this::onFollowLabelClicked)
        binding.profileSection.followersStats.container.setOnClickListener(this::onFollowersClicked)
        binding.profileSection.followingStats.container.setOnClickListener(this::onFollowingClicked)

        // Shown once per view creation when the screen was opened after an upload.
        if (args.isUpload) {
            binding.root.showSnackbar(getString(R.string.alertMessageThankYouForUploading), 6000)
        }
    }

    /**
     * Chooses between unfollow and follow from the current state and passes this screen's name as
     * the source; while isFollowing has no value, nothing happens.
     */
    private fun followUserAction() {
        val source = screenName()

        when (viewModel.isFollowing.value) {
            true -> viewModel.unfollow(source)
            false -> viewModel.follow(source)
            else -> (Unit)
        }
    }

    private fun getUsername() = args.username.orEmpty()

    /**
     * Does nothing while the pager has no adapter or no pages; otherwise it jumps to page 0 and
     * asks that page's fragment to scroll itself to the top.
     */
    override fun scrollToTop() {
        if ((binding.viewPager.adapter?.itemCount ?: 0) > 0) {
            binding.viewPager.currentItem = 0
            notifyFragmentAtPosition(0)
        }
    }

    /**
     * Locking turns off swiping between pages but leaves programmatic page changes and tab taps
     * working.
     */
    override fun setPagerLocked(locked: Boolean) {
        binding.viewPager.isUserInputEnabled = !locked
    }

    /**
     * Runs on every ownership change; each call installs a new adapter and attaches a new
     * TabLayoutMediator for the given tab list.
     */
    private fun setupTabs(profilesTabsDescription: List<ProfileTabItem>) {
        val adapter = object : FragmentStateAdapter(this@ProfileFragment) {
            override fun getItemCount() = profilesTabsDescription.size

            override fun createFragment(position: Int) =
                createFragmentForTab(profilesTabsDescription, position).also { fragment ->
                    // Storing at the page position keeps tabFragments indexed like the pager.
                    // If pages are created out of order, the missing slots are filled until
                    // their own pages are created and replace them.
                    while (tabFragments.size <= position) {
                        tabFragments.add(fragment)
                    }
                    tabFragments[position] = fragment
                }
        }

        // Emptied before the new adapter is installed, so fragments from the previous tab set no
        // longer answer scroll requests and only pages created by the new adapter are recorded.
        tabFragments.clear()

        binding.viewPager.apply {
            // Keeps every tab page alive off screen. With three tabs, up to three pages stay
            // created, so tabFragments can hold a live fragment for each position.
            offscreenPageLimit = adapter.itemCount
            this.adapter = adapter

            // open the uploads tab when the profile was opened after an upload
            if (args.isUpload) {
                // Looks up the uploads tab's position in the current list, because the set and
                // order of tabs depend on ownership.
                val uploadTabIndex = profilesTabsDescription.indexOfFirst {
                    it.tab == ProfileTab.UPLOADS
                }
                if (uploadTabIndex <= profilesTabsDescription.size) {
                    setCurrentItem(uploadTabIndex, false)
                }
            }
        }

        binding.tabLayout.apply {
            TabLayoutMediator(this, binding.viewPager) { tab, position ->
                bindTabTitle(profilesTabsDescription, tab, position)
            }.attach()

            // Reselecting the current tab asks that page's fragment to scroll to top; first
            // selections are left to the pager.
            addOnTabSelectedListener(TabSelectionListener(
                onReselected = { tab ->
                    tab?.let { notifyFragmentAtPosition(it.position) }
                }
            ))
        }
    }

    /**
     * Tab titles come from the already resolved labels, so position must be within the list that
     * built the adapter.
     */
    private fun bindTabTitle(profilesTabsDescription: List<ProfileTabItem>, tab: TabLayout.Tab, position: Int) {
        tab.text = profilesTabsDescription[position].label
    }

    /**
     * Maps a tab kind to a new page fragment; the when covers every ProfileTab value, so adding a
     * kind forces a new branch here and in buildTabDescriptions.
     */
    private fun createFragmentForTab(
        profilesTabsDescription: List<ProfileTabItem>,
        position: Int
    ): Fragment {
        val tab = profilesTabsDescription[position].tab
        return when (tab) {
            ProfileTab.NOTIFICATIONS -> NotificationsFragment.newInstance()
            // The uploads feed is scoped to this profile's username, with a filter built from the
            // isUpload argument.
            ProfileTab.UPLOADS -> FeedFragments.newInstance(FeedFilter(args.isUpload), getUsername())
            ProfileTab.BOOKMARKS -> BookmarksFragment.newInstance()
        }
    }

    /**
     * Ignores positions that have no recorded fragment and fragments that do not implement
     * ScrollToTop.
     */
    private fun notifyFragmentAtPosition(i: Int) {
        if (tabFragments.isEmpty()) return
        (tabFragments.getOrNull(i) as? ScrollToTop)?.scrollToTop()
    }

    private fun onFollowLabelClicked(label: View) {
        checkLoginAndFollow()
    }

    /**
     * Opens the follower list for the loaded profile; taps before the profile has loaded do
     * nothing.
     */
    private fun onFollowersClicked(clickedView: View) {
        viewModel.profile?.let {
            ProfileFragmentDirections
                .actionProfileToFollowList(it.username, it.displayName)
                .let { nav ->
                    findNavController().navigate(nav)
                }
        }
    }

    private fun onFollowingClicked(clickedView: View) {
        viewModel.profile?.let {
            // The extra true argument opens the same follow-list destination in its "following"
            // variant rather than the followers one.
            ProfileFragmentDirections
                .actionProfileToFollowList(it.username, it.displayName, true)
                .let { nav ->
                    findNavController().navigate(nav)
                }
        }
    }

    /**
     * Used only for the owner's toolbar: a custom navigation icon and description, with taps
     * routed to navigateBack.
     */
    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_profile_navigation)
            setNavigationContentDescription(R.string.profileNavigationContentDescription)
            setNavigationOnClickListener {
                navigateBack(it)
            }
        }
    }

    /**
     * Hides the keyboard before leaving, then navigates to the profile navigation destination
     * instead of popping the back stack.
     */
    private fun navigateBack(it: View) {
        hideKeyboard()
        findNavController().navigate(R.id.profileNavigationDestination)
    }

    /**
     * The action bar is set up from this toolbar first; owners then lose only the navigation bar
     * and get the custom icon, while visitors get the host's hideNavigation and a back action that
     * calls goBack.
     */
    private fun updateToolbarForOwner(isOwner: Boolean) {
        binding.toolbar.let { toolbar ->
            setupActionBar(toolbar)
            val host = activity as? NavigationHost
            if (isOwner) {
                host?.hideNavigationBar()
                setupToolbar(binding.toolbar)
            } else {
                host?.hideNavigation()

                binding.toolbar.setNavigationOnClickListener {
                    onToolbarBackClicked(it)
                }
            }
        }
    }

    private fun onToolbarBackClicked(it: View) {
        goBack()
    }

    /**
     * Forwards only the logged-in flag of the auth status to the view model.
     */
    private fun onAuthStatusChanged(status: AuthStatus) {
        viewModel.updateLoginState(status.isLoggedIn)
    }

    private fun onFollowClicked(followButton: View) {
        checkLoginAndFollow()
    }

    /**
     * Wraps the follow toggle in a callback request tagged "redirect_from_follow" and hands it to
     * navigateWithCallback with the current login flag; the handler given here runs the request's
     * callback, which ends in followUserAction, and returns true.
     */
    private fun checkLoginAndFollow() {
        navigateWithCallback(
            NavigationRequest.NavigationCallbackRequest("redirect_from_follow") {
                followUserAction()
            },
            viewModel.isUserLoggedIn
        ) { request ->
            if (request is NavigationRequest.NavigationCallbackRequest) {
                request.callback()
            }
            true
        }
    }

    /**
     * Logs the tap as a social link, then opens the URL through the injected navigator.
     */
    private fun onSocialLinkClicked(link: SocialLink, view: View) {
        openProfileLink(link.url, ProfileLinkType.SOCIALLINK)
        navigation.navigate(NavigationAction.WebDirection(link.url))
    }

    /**
     * Rebuilds the whole list of models on each change; each model's id is the link URL, so two
     * links with the same URL share an id.
     */
    private fun onSocialLinksChanged(list: List<SocialLink>) {
        binding.profileSection.socialLinksList.setModels(list.map {
            SocialLinkBindingModel_()
                .id(it.url)
                .url(it.url)
                .socialPlatform(it.socialPlatform)
                .onClick { clickedView ->
                    onSocialLinkClicked(it, clickedView)
                }
        })
    }

    /**
     * Does nothing while the web link has no value; otherwise it logs the tap as a bio link and
     * opens the URL.
     */
    private fun onWebLinkClicked(webLinkClicked: View) {
        viewModel.webLink
            .value?.let { socialLink ->
                openProfileLink(socialLink.url, ProfileLinkType.WEBLINK)
                navigation.navigate(NavigationAction.WebDirection(socialLink.url))
            }
    }

    /**
     * Picks the telemetry method for the link type and calls it with the user id, or an empty
     * string when it is null, plus the URL.
     */
    private fun openProfileLink(url: String, linkType: ProfileLinkType) {
        (when (linkType) {
            ProfileLinkType.WEBLINK -> profileAnalytics::userProfileBioUrlOpened
            ProfileLinkType.SOCIALLINK -> profileAnalytics::userProfileSocialUrlOpened
        })(viewModel.userId.orEmpty(), url)
    }

    /**
     * The tabs are rebuilt before the toolbar is updated, so both reflect the same ownership
     * value.
     */
    private fun onOwnerChanged(isOwner: Boolean) {
        setupTabs(buildTabDescriptions(isOwner))
        updateToolbarForOwner(isOwner)
    }

    /**
     * Asks the view model which tabs apply for this ownership and pairs each one with its
     * localized label; getString needs the fragment to be attached.
     */
    private fun buildTabDescriptions(isOwner: Boolean): List<ProfileTabItem> =
        viewModel.getProfileTabs(isOwner).map {
            val label: Int = when (it) {
                ProfileTab.NOTIFICATIONS -> R.string.profileTabNotifications
                ProfileTab.UPLOADS -> R.string.profileTabUploads
                ProfileTab.BOOKMARKS -> R.string.profileTabBookmarks
            }

            ProfileTabItem(it, getString(label))
        }

    companion object
}
