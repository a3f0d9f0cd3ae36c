/*
 * Shows a user profile: a header bound to ProfileViewModel data, and a ViewPager2 of tabs whose
 * set depends on whether the profile belongs to the viewer. onAttach injects the factory and
 * tracker, which must happen before the view model is first read. onCreateView binds view-model
 * data into the layout. onViewCreated wires the clicks, then fetches the profile for the deep-link
 * user id, or for the signed-in user id once it arrives if there is none. Each
 * isCurrentUserProfile emission rebuilds the pager and toolbar, while tab selection and
 * scrollToTop reset the live page fragment. Follow actions pass through a login check before
 * following or unfollowing.
 */
package com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view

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
import com.cytario.teide.publicprofile.domain.entity.SocialLink
import com.cytario.tourmalet.baseui.ui.views.widget.PagingLockable as PagingControl
import com.cytario.tourmalet.navigation.utils.isCurrentDestination
import com.cytario.tourmalet.navigation.utils.navigateWithLoginCheck
import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.BookmarksFragment
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.NotificationsFragment
import com.cytario.tourmalet.socialfeature.profile.view.profile.viewmodel.ProfileViewModel
import com.cytario.tourmalet.socialfeature.ui.view.FeedPage
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.analytics3.EventTracker
import app.profile5.ProfileFragmentArgs
import app.browser.ActivityWebLauncher
import app.config2.ConfigurationHolder
import app.ui.binding.TabsScreenBinding
import app.di16.Components
import app.binding.image.attachToolbar
import app.binding.image.hideKeyboardFromFragment
import com.cytario.tourmalet.baseui.extensions.navigateBack
import app.feed.model.ActivityFilter
import app.feed.model.UploadsFilter
import profile.ProfileComponentProvider
import javax.inject.Inject
import app.link.LinkType
import ui.tabs.TabSelectionListener
import app.navigation2.NavigationDirection
import app.ui.navigation.NavigationFactory
import ui.pagination.Resettable
import profile3.ProfileActions
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileActions as ProfileFragmentDirections
import profile3.SpacingItemDecoration
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollToTop
import app.ui2.showSnackbar
import socialfeature.R
import app.ui.models.SocialLinkModel
import profile2.ProfileTab
import profile2.ProfileTabsDescription
import app.binders.getLowerCaseTitle
import reactions.ui.UploadProgress

/**
 * Implements ScrollToTop and the paging lock so a host can jump back to the first tab and turn off
 * swiping between tabs.
 */
class ProfileFragment : Fragment(), ScrollToTop, PagingControl {

  /**
   * Injected in onAttach; the profileViewModel delegate reads it lazily, so the view model must
   * not be touched before onAttach.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory


  @Inject
  lateinit var profileAnalytics: EventTracker

  /**
   * Assigned in onCreateView; setPagingLocked, scrollToTop and refreshTabAt read it, so calling
   * them before the view exists throws.
   */
  lateinit var binding: TabsScreenBinding


  /**
   * Used only for the viewer's own profile: hides the keyboard, then navigates to the toolbar
   * navigation destination instead of going back.
   */
  private fun setupToolbar(toolbar: Toolbar) {
    toolbar.setNavigationIcon(R.drawable.ic_profile_navigation)
    toolbar.setNavigationContentDescription(R.string.ps_label_back)
    toolbar.setNavigationOnClickListener {
      hideKeyboardFromFragment()
      findNavController().navigate(R.id.toolbar_navigation_destination)
    }
  }

  private val profileViewModel: ProfileViewModel by viewModels { viewModelFactory }

  /**
   * Kept so setupPager can detach the previous mediator, because isCurrentUserProfile may emit
   * more than once.
   */
  private var tabMediator: TabLayoutMediator? = null

  /**
   * Held so setupPager can remove the earlier listener; otherwise each rebuild would add one more
   * reset per tab selection.
   */
  private var tabSelectionListener: TabSelectionListener? = null


  /**
   * Empty when no deep-link id was passed, which onViewCreated treats as "show the signed-in
   * user".
   */
  private val userIdArgument get() = args.deepLinkUserId ?: ""

  /**
   * Acts only when the view model holds a social link value; it tracks the click, then asks the
   * view model to open the URL.
   */
  private fun onWebLinkClicked(view: View) {
    profileViewModel.getSocialLink().value?.let {
      openExternalLink(it.url, LinkType.WEBLINK)
      profileViewModel.openUrl(it.url)
    }
  }


  private val args: ProfileFragmentArgs by navArgs()

  /**
   * Following from either button requires a logged-in user, so both handlers go through
   * requireLoginForFollow.
   */
  private fun onFollowClicked(view: View) {
    requireLoginForFollow()
  }

  private fun onFollowCountClicked(view: View) {
   requireLoginForFollow()
  }

  /**
   * Does nothing until a profile is loaded; the follower list is opened for that profile's
   * username and id.
   */
  private fun onFollowersClicked(view: View) {
    profileViewModel.currentProfile()?.let {
      val direction =
        ProfileFragmentDirections.actionFollowers(it.username, it.id)
      findNavController().navigate(direction)
    }
  }

  private fun onFollowingClicked(view: View) {
    profileViewModel.currentProfile()?.let {
      // The extra true argument opens the same destination in its following mode.
      val direction =
        ProfileFragmentDirections.actionFollowers(it.username, it.id, true)
      findNavController().navigate(direction)
    }
  }

  /**
   * Resets the pager fragment at [position] if it supports resetting.
   */
  private fun refreshTabAt(position: Int) {
    // Nothing to reset before the adapter exists or for a position it does not hold.
    val adapter = binding.pager.adapter ?: return
    if (position !in 0 until adapter.itemCount) return
    // FragmentStateAdapter tags its fragments "f" plus the item id, and with the default getItemId
    // the id equals the position, so tab 2 is found as "f2". Pages that are not Resettable are
    // left alone.
    val page = childFragmentManager.findFragmentByTag("f${adapter.getItemId(position)}")
    (page as? Resettable)?.reset()
  }

  /**
   * Runs on every isCurrentUserProfile emission. The host activity is told which mode applies only
   * if it implements ProfileActions.
   */
  private fun applyToolbarMode(profileIsMine: Boolean) {
    attachToolbar(binding.toolbar)
    with(activity as? ProfileActions) {
      if (profileIsMine) {
        this?.onFollow()
        setupToolbar(binding.toolbar)
      } else {
        this?.onShare()
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener {
          navigateBack()
        }
      }
    }
  }

  /**
   * UPLOADS receives args.uploads through its filter. Both feed pages get userIdArgument, which is
   * empty when the viewer opened their own profile.
   */
  private fun createTabFragment(
    profilesTabsDescription: List<ProfileTabsDescription>,
    position: Int
  ): Fragment = when (profilesTabsDescription[position].profileTab) {
    ProfileTab.NOTIFICATIONS -> NotificationsFragment.newInstance()
    ProfileTab.UPLOADS -> FeedPage.newInstance(UploadsFilter(args.uploads), userIdArgument)
    ProfileTab.USER_ACTIVITY -> FeedPage.newInstance(ActivityFilter.ACTIVITY, userIdArgument)
    ProfileTab.BOOKMARKS -> BookmarksFragment.create()
  }


  private fun setupPager(tabs: List<ProfileTabsDescription>) {

    // A new adapter is built on each call and captures this tabs list, so the page count and order
    // follow the latest emission.
    val adapter = object : FragmentStateAdapter(this) {
      override fun createFragment(position: Int): Fragment =
        createTabFragment(tabs, position)

      override fun getItemCount(): Int = tabs.size
    }

    // Keeping every page offscreen means each tab's fragment is created once and kept alive. This
    // keeps the live instances that refreshTabAt resets.
    binding.pager.offscreenPageLimit = adapter.itemCount
    binding.pager.setAdapter(adapter)

    // When the screen opens right after an upload, it jumps to the uploads tab without animation.
    if (args.uploads) { // set tab to upload
      val index = tabs.indexOfFirst { it.profileTab == ProfileTab.UPLOADS }
      if (index <= tabs.size) {
        binding.pager.setCurrentItem(index, false)
      }
    }

    // Detaching first keeps the old mediator from also driving the tab strip.
    tabMediator?.detach()
    tabMediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
      bindTabTitle(tabs, tab, position)
    }.apply { attach() }

    // Replaces the earlier listener; selecting a tab resets the page at that position.
    tabSelectionListener?.let { binding.tabs.removeOnTabSelectedListener(it) }
    tabSelectionListener = TabSelectionListener(
        onSelect = { tab -> refreshTabAt(tab.position) }
      ).also { binding.tabs.addOnTabSelectedListener(it) }
  }


  private fun bindTabTitle(
    list: List<ProfileTabsDescription>,
    tab: TabLayout.Tab, position: Int
  ) {
    tab.text = list[position].tabDescription
  }

  private fun openExternalLink(url: String, linkType: LinkType) {
    // The when picks a bound tracker function, which is then called with the profile user id
    // (empty if null) and the URL.
    when (linkType) {
      LinkType.WEBLINK -> profileAnalytics::trackUserBio
      LinkType.SOCIALLINK -> profileAnalytics::trackSocialLink
    }.invoke(profileViewModel.getProfileUserId() ?: "", url)
  }


  /**
   * Tracks the tap as a social-link event before asking the view model to open the link's URL.
   */
  private fun onSocialLinkClicked(socialLink: SocialLink, view: View) {
    openExternalLink(socialLink.url, LinkType.SOCIALLINK)
    profileViewModel.openUrl(socialLink.url)
  }

  companion object {}

  /**
   * Locking means enabled is true, which turns swiping off through setUserInputEnabled(false).
   */
  override fun setPagingLocked(enabled: Boolean) = binding.pager.setUserInputEnabled(!enabled)

  /**
   * Goes back to the first tab and resets its page. Nothing happens when there is no adapter yet
   * or it has no pages.
   */
  override fun scrollToTop() {
    val adapter = binding.pager.adapter
    if (adapter != null && adapter.itemCount > 0) {
      binding.pager.setCurrentItem(0)
      refreshTabAt(0)
    }
  }


  /**
   * Turns the view model's tab list for this ownership into descriptions, each with its localized
   * label; the when covers every ProfileTab.
   */
  private fun buildTabDescriptions(owner: Boolean) = profileViewModel.getProfileTabs(owner).map { tab ->
    ProfileTabsDescription(
      tab,
      getString(
        when (tab) {
          ProfileTab.NOTIFICATIONS -> R.string.profile_tab_notifications
          ProfileTab.UPLOADS -> R.string.profile_tab_uploads
          ProfileTab.USER_ACTIVITY -> R.string.profile_tab_activity
          ProfileTab.BOOKMARKS -> R.string.profile_tab_bookmarks
        }
      )
    )
  }


  /**
   * The handler runs the direction's event, here followUserAction, and reports true; the anonymous
   * flag decides whether a login step comes first.
   */
  private fun requireLoginForFollow() {
    navigateWithLoginCheck(
      NavigationDirection.ActionDirection("redirect_from_follow", this::followUserAction),
      profileViewModel.isAnonymousUser()
    ) { action ->
      if (action is NavigationDirection.ActionDirection) {
        action.getEvent().invoke()
      }
      true
    }
  }

  /**
   * Toggles the follow state: true unfollows, false follows, and an unknown (null) state does
   * nothing. The lowercase title, or an empty string, is passed along.
   */
  private fun followUserAction() {
    val title = this@ProfileFragment.getLowerCaseTitle()
    when (profileViewModel.getIsFollowing().value) {
      true -> profileViewModel.unFollowUser(title.orEmpty())
      false -> profileViewModel.followUser(title.orEmpty())
      else -> Unit
    }
  }

  /**
   * Builds the profile subcomponent on each attach with config and navigation modules, then
   * injects this fragment. It uses findNavController, so the fragment must already be inside a
   * NavHost.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    ProfileComponentProvider.createProfileSubComponent(
      requireActivity().application, Components
        .newBuilder()
        .setAuthModule(
          ConfigurationHolder
            .getConfigurationComponent(
              requireContext().applicationContext
            )
        )
        .setNetworkModule(NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())))
        .build()
    ).inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs once per fragment instance, not on each view recreation.
    profileViewModel.fetchUploadedPostsProgress()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_profile, menu)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding takes a lifecycle owner so its LiveData expressions refresh while the fragment's
    // view is active.
    binding = TabsScreenBinding.inflate(inflater).apply {
      lifecycleOwner = viewLifecycleOwner
      visible = profileViewModel.getNotOwnProfile()
      loading = profileViewModel.getIsFollowing()
      hint = profileViewModel.getPostsText()
      title = profileViewModel.getFollowersText()
      subtitle = profileViewModel.getFollowingText()
      footer = profileViewModel.getDisplayUrl()
      count = profileViewModel.getSocialLinkCount()
      state = profileViewModel.getProfile()
    }
    // The compose view shows upload progress from the view model's loading state, recomposing as
    // that flow emits.
    return binding.apply { composeView.setContent {  UploadProgress(state = profileViewModel.getLoadingState().collectAsState().value) } }.root
  }


  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handles the options item only while this fragment is the current destination; other items go
    // to the default handling.
    return if (isCurrentDestination(R.id.profileFragment) && item.itemId == R.id.profile_options) {
      findNavController().navigate(
        ProfileFragmentDirections.profileOptions(profileViewModel.isNotOwnProfile, profileViewModel.currentProfile()?.username ?: "", profileViewModel.getProfileUserId())
      )
      true
    } else super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.profileSection.footerView.setOnClickListener {
      onWebLinkClicked(it)
    }

    // Tells the host activity, if it implements ProfileActions, to switch to its unfollow mode
    // when the view is created.
    with(activity as? ProfileActions) {
      this?.onUnfollow()
    }

    // The view model observes the fragment lifecycle, not the view lifecycle, so it outlives view
    // recreation.
    lifecycle.addObserver(profileViewModel)

    // A deep-linked profile is fetched at once; the own-profile case waits for the signed-in user
    // below.
    userIdArgument.let { userId -> if(userId.isNotEmpty()) { profileViewModel.fetchProfile(userId) } }

    // Each emission records the viewer id; the profile is fetched from it only when no deep-link
    // id was given.
    profileViewModel.getFirebaseUserId().observe(viewLifecycleOwner) {
      profileViewModel.setViewerId(it.id)
      if (userIdArgument.isEmpty()) profileViewModel.fetchProfile(it.id)
    }

    profileViewModel.isCurrentUserProfile().observe(viewLifecycleOwner) {
      setupPager(buildTabDescriptions(it))
      applyToolbarMode(it)
    }

    binding.profileSection.recyclerView.addItemDecoration(
      SpacingItemDecoration(
        resources.getDimensionPixelSize(R.dimen.social_link_spacing)
      )
    )

    // Rebuilds the social link list from the whole current list, using each link's URL as the
    // model id and content description.
    profileViewModel.getSocialLinks().observe(viewLifecycleOwner) { socialLinks ->
      binding.profileSection.recyclerView.setModels(
        socialLinks.map { link ->
          SocialLinkModel()
            .setIdText(link.url)
            .setContentDescription(link.url)
            .setSocialPlatform(link.socialPlatform)
            .setNavigateTo { onSocialLinkClicked(link, it) }
        }
      )
    }

    binding.profileSection.actionButton.setOnClickListener {
      onFollowClicked(it)
    }

    binding.profileSection.secondaryButton.setOnClickListener {
      onFollowCountClicked(it)
    }

    binding.profileSection.firstSectionView.textStack.setOnClickListener {
      onFollowersClicked(it)
    }

    binding.profileSection.secondSectionView.textStack.setOnClickListener {
      onFollowingClicked(it)
    }

    // Thanks the user for uploading in a snackbar shown for 6000 ms when opened with the uploads
    // flag.
    if (args.uploads) {
      binding.root.showSnackbar(getString(R.string.alertMessageThankYouForUploading), 6000)
    }
  }
}
