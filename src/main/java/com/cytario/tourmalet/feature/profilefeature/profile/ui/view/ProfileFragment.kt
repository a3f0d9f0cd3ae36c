/*
 * Shows a user profile screen: header fields come from ProfileViewModel through data binding,
 * social links fill a list, and a ViewPager2 holds tabs whose set differs for the viewer's own
 * profile. onCreateView builds a Dagger component and injects this fragment before it binds any
 * LiveData, because the view model factory is injected. onViewCreated loads the profile from a
 * Firebase id taken from the navigation args. Each isOwnProfile emission rebuilds the pager and
 * the toolbar mode. Created page fragments are kept in pages, so reselecting a tab can ask a
 * RefreshablePage to refresh. Follow clicks pass through requireAuthentication before
 * followUserAction chooses follow or unfollow.
 */
package com.cytario.tourmalet.feature.profilefeature.profile.ui.view

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.core.feed.model.Uploads
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import app.di.auth.AuthComponentFactory as PublicProfileModule
import com.cytario.teide.publicprofile.domain.mapper.ProfileMapper
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.base.extensions.observe
import com.cytario.tourmalet.baseui.extensions.goBack
import com.cytario.tourmalet.baseui.extensions.openInCustomTab
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.baseui.ui.view.widget.RefreshablePage
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.bookmarksfeature.bookmarks.BookmarksFragment
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationActivity
import com.cytario.tourmalet.coreapp.navigation.ui.PagerSwipeHandler
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationActivityNavigator
import com.cytario.tourmalet.feature.profilefeature.R
import com.cytario.tourmalet.feature.profilefeature.SocialLinkModel
import com.cytario.tourmalet.feature.profilefeature.databinding.FragmentProfileBinding
import com.cytario.tourmalet.feature.profilefeature.profile.di.DaggerProfileComponent
import com.cytario.tourmalet.feature.profilefeature.profile.ui.widget.SpacingDecoration
import com.cytario.tourmalet.feature.profilefeature.profile.viewmodel.ProfileViewModel
import com.cytario.tourmalet.feedfeature.ui.view.NewFeedTab
import com.cytario.tourmalet.navigation.model.NavigationEvent
import com.cytario.tourmalet.navigation.utils.isCurrentDestination
import com.cytario.tourmalet.navigation.utils.requireAuthentication
import com.cytario.tourmalet.notificationsfeature.ui.view.NotificationsFragment
import javax.inject.Inject
import timber.log.Timber

class ProfileFragment : BaseFragment2(), PagerSwipeHandler {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var profileMapper: ProfileMapper

    private val args: ProfileFragmentArgs by navArgs()

    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    lateinit var binding: FragmentProfileBinding

    /**
     * Each feature flag is read from the application view model only on first use, using a key
     * from the companion object, and is then cached for the life of the fragment.
     */
    private val bookmarksAvailable: Boolean by lazy { getApplicationViewModel().isFeatureEnabled(BOOKMARKS_FEATURE) }

    private val bioEnabled: Boolean by lazy { getApplicationViewModel().isFeatureEnabled(PROFILE_BIO_FEATURE) }

    private val showPostCount: Boolean by lazy { getApplicationViewModel().isFeatureEnabled(PROFILE_POST_COUNT_FEATURE) }

    private val verifiedEnabled: Boolean by lazy { getApplicationViewModel().isFeatureEnabled(VERIFIED_FEATURE) }

    /**
     * Holds page fragments in creation order, indexed by pager position where possible;
     * notifyPageSelected reads them.
     */
    private val pages = ArrayList<Fragment>()

    /**
     * Its session is bound in onStart and unbound in onStop, and openInCustomTab uses it for
     * social link clicks.
     */
    private val tabHelper: CustomActivityChromeTabHelper by lazy { CustomActivityChromeTabHelper() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty id, which getFirebaseUserId returns when neither args field is set, skips the
        // load.
        getFirebaseUserId().takeIf { it.isNotEmpty() }?.let { viewModel.loadProfile(it) }

        observe(viewModel.authenticatedUser) { userId ->
            viewModel.setCurrentUserId(userId.id)
        }

        // Own profiles get Notifications and Uploads, plus Bookmarks when the flag is on, so there
        // are 2 or 3 titles; other profiles still pass these titles, but the adapter limits them
        // to one page.
        observe(viewModel.isOwnProfile) { isOwn ->
            val pageTitles = mutableListOf(getString(R.string.notifications), getString(R.string.uploads))

            if (bookmarksAvailable) {
                pageTitles.add(getString(R.string.bookmarks))
            }
            setupPager(isOwn, pageTitles.toList())

            setToolbarMode(isOwn)
        }

        binding.socialLinks.h(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.social_link_spacing)))

        observe(viewModel.socialLinks) { socialLinks ->
            binding.socialLinks.setModels(socialLinks.map { socialLink ->
                SocialLinkModel()
                    .url(socialLink.url)
                    .socialPlatform(socialLink.socialPlatform)
                    .clickListener(
                        View.OnClickListener {
                            openInCustomTab(socialLink.url, tabHelper.session)
                        }
                    )
            })
        }

        args.user?.let {
            val profile = profileMapper.map(it)
            // takeIf turns false into null, so setProfile receives either true or null and never
            // false.
            viewModel.setProfile(profile, args.isFollowing.takeIf { isFollowing -> isFollowing })
        }
        binding.followButton.setOnClickListener {
            observeFollowRedirect()
        }
        binding.toolbarFollowButton.setOnClickListener {
            observeFollowRedirect()
        }
        // Taps do nothing until currentProfile is set; the followers list opens without the third
        // argument, and the following list below passes true.
        binding.followersLayout.statContainer.setOnClickListener {
            viewModel.currentProfile?.let {
                val action = ProfileFragmentDirections.actionToFollowList(it.username, it.userId)
                findNavController().navigate(action)
            }
        }
        binding.followingLayout.statContainer.setOnClickListener {
            viewModel.currentProfile?.let {
                val action = ProfileFragmentDirections.actionToFollowList(it.username, it.userId, true)
                findNavController().navigate(action)
            }
        }
        binding.bioText.movementMethod = ScrollingMovementMethod()
        if (args.fromUpload) {
            binding.root.showSnackBar(
                getString(R.string.alertMessageThankYouForUploading),
                6000
            )
        }
    }

    /**
     * The parameter means disabled, so it is inverted before being assigned to isUserInputEnabled.
     */
    override fun setPagerSwipeEnabled(isDisabled: Boolean) {
        binding.profilePager.isUserInputEnabled = !isDisabled
    }

    override fun onNavigationItemReselected() {
        super.onNavigationItemReselected()
        // Elvis binds tighter than the comparison, so a missing adapter counts as 0 items and
        // nothing happens.
        if (binding.profilePager.adapter?.itemCount ?: 0 > 0) {
            binding.profilePager.currentItem = 0
            notifyPageSelected(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.profile_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection has to run first: the viewModels delegate reads viewModelFactory, and the
        // binding setup below touches viewModel.
        DaggerProfileComponent.builder()
            .coreAppComponent(CoreAppModule.get(requireActivity().application))
            .authenticationComponent(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .publicProfileComponent(
                PublicProfileModule.createAuthComponent(requireActivity().application)
            )
            .configurationsComponent(
                ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext)
            )
            .build()
            .inject(this)

        binding = FragmentProfileBinding.inflate(inflater).also {
            it.setLifecycleOwner(viewLifecycleOwner)
            // Each header field is mapped from the profile and filtered by distinctUntilChanged,
            // so the binding updates only when that field's value changes.
            it.setImageUrl(viewModel.profile.map { toProfile -> toProfile.imageUrl }.distinctUntilChanged())
            it.setUsername(viewModel.profile.map { toProfile -> toProfile.username }.distinctUntilChanged())
            // The verified badge shows only when the profile is verified and the verified feature
            // flag is on.
            it.setIsVerified(viewModel.profile.map { toProfile -> toProfile.isVerified && verifiedEnabled }.distinctUntilChanged())
            it.setIsBioEnabled(bioEnabled)
            it.setBio(viewModel.profile.map { toProfile -> toProfile.bio }.distinctUntilChanged())
            it.setPostCount(viewModel.postCount)
            it.setCanFollow(viewModel.canFollow)
            it.setShowPostCount(showPostCount)
            it.setIsLoading(viewModel.isLoading)
            it.setFollowersCount(viewModel.followersCount)
            it.setFollowingCount(viewModel.followingCount)
            it.setShowFollowButton(viewModel.showFollowButton)
            it.setHasSocialLinks(viewModel.hasSocialLinks)

            this.binding = it

            it.mainSocialLink.setOnClickListener {
                // Taps are ignored while mainSocialLink has no value.
                viewModel.mainSocialLink.value?.let { link ->
                    openInCustomTab(link.url, tabHelper.session)
                }
            }

            (activity as NavigationActivity).showBottomNavigation()

            lifecycle.a(viewModel)
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Edit profile is handled only while this fragment is the current destination; other items
        // and other cases go to the superclass.
        return if (isCurrentDestination(R.id.profileFragment) && item.itemId == R.id.editProfile) {
            val action = ProfileFragmentDirections.actionToEditProfile(viewModel.currentUserId, viewModel.currentUserName)
            findNavController().navigate(action)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        tabHelper.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        tabHelper.unbindCustomTabsService(activity)
    }

    private fun observeFollowRedirect() {
        // Wraps followUserAction in a named action and passes it to requireAuthentication along
        // with the anonymous state; the callback runs the action whenever the event is an Action
        // and always returns true.
        requireAuthentication(
            NavigationEvent.Action("redirect_from_follow", ::followUserAction),
            viewModel.isAnonymous()
        ) { event ->
            if (event is NavigationEvent.Action) {
                event.action.invoke()
            }
            true
        }
    }

    private fun createPageFragment(isOwn: Boolean, position: Int): Fragment {
        // For own profiles with bookmarks on, position 0 is notifications, 1 is uploads and 2 is
        // bookmarks. Without bookmarks, position 2 is never requested. Every other case, including
        // the single page of another user's profile, is the uploads feed for the profile's
        // Firebase id.
        return when {
            isOwn && position == 0 -> {
                NotificationsFragment.newInstance(false)
            }

            isOwn && position == 2 && bookmarksAvailable -> {
                BookmarksFragment.newInstance()
            }

            else -> {
                NewFeedTab.newInstance(Uploads(args.fromUpload), getFirebaseUserId())
            }
        }
    }

    private fun setupPager(isOwn: Boolean, pageTitles: List<String>) {
        binding.profilePager.let {
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    // Another user's profile gets exactly one page, which is the uploads feed.
                    return if (isOwn) pageTitles.size else 1
                }

                override fun createFragment(position: Int): Fragment {
                    val fragment = createPageFragment(isOwn, position)

                    try {
                        // Inserts at the page's own index so pages[position] matches the pager. If
                        // the index is past the end, for example when position 2 is created before
                        // position 1, the insert throws, the error is logged and the fragment is
                        // appended instead.
                        pages.add(position, fragment)
                    } catch (e: Exception) {
                        Timber.e(e)
                        pages.add(fragment)
                    }

                    return fragment
                }
            }.also { adapter -> it.offscreenPageLimit = adapter.itemCount }
            // Opens on index 1, the uploads title, without a scroll animation when the args ask
            // for the uploads tab.
            if (args.showUploadsTab && pageTitles.size > 1) {
                binding.profilePager.setCurrentItem(1, false)
            }
        }

        // Tabs show only on the own profile, since another profile has one page.
        val tabLayout = binding.profileTabs.also { it.visibility = if (isOwn) View.VISIBLE else View.GONE }

        TabLayoutMediator(tabLayout, binding.profilePager) { tab, position ->
            tab.t(pageTitles[position])
        }.a()

        tabLayout.d(object : TabLayout.d {
            override fun a(tab: TabLayout.Tab?) {}

            override fun c(tab: TabLayout.Tab?) {
                tab?.let { notifyPageSelected(it.g()) }
            }

            override fun b(tab: TabLayout.Tab?) {}
        })
    }

    private fun followUserAction() {
        // Follows when canFollow is true and unfollows when it is false; a null value does
        // nothing.
        when (viewModel.canFollow.value) {
            true -> viewModel.followUser()
            false -> viewModel.unFollowUser()
        }
    }

    private fun getFirebaseUserId(): String {
        // Prefers the id on the passed user, then the plain firebaseID arg, and falls back to an
        // empty string.
        return args.user?.firebaseID ?: args.firebaseID ?: ""
    }

    private fun notifyPageSelected(position: Int) {
        // Returns early when no page has been created yet. Otherwise a page that is not a
        // RefreshablePage is ignored.
        if (pages.isEmpty()) {
            return
        }

        (pages[position] as? RefreshablePage)?.onPageReselected()
    }

    private fun setToolbarMode(isOwn: Boolean) {
        setupToolbar(binding.toolbar)
        val navigator = activity as? NavigationActivityNavigator
        // The own profile acts as a root screen with a top-level toolbar, while another user's
        // profile is a child screen whose navigation icon goes back.
        if (isOwn) {
            navigator?.onRootScreen()
            setTopLevelToolbar(binding.toolbar)
        } else {
            navigator?.onChildScreen()
            binding.toolbar.setNavigationOnClickListener { goBack() }
        }
    }

    companion object {

        /**
         * Keys used with isFeatureEnabled for the lazily read flags above.
         */
        private const val BOOKMARKS_FEATURE = "isBookmarksAvailable"

        private const val PROFILE_BIO_FEATURE = "isProfileBioEnabled"

        private const val PROFILE_POST_COUNT_FEATURE = "shouldShowPostCountInProfile"

        private const val VERIFIED_FEATURE = "isVerifiedEnabled"
    }
}
