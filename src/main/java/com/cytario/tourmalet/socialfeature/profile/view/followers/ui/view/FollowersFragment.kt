/*
 * Hosts a two-tab pager of follower and following lists for one profile, together with the list
 * fragment that fills each tab. FollowersFragment reads the profile id, name and starting tab from
 * its nav args. It gives each page a FollowListFragment built with that id and a flag marking the
 * following tab, and it titles the tabs by position. Each FollowListFragment injects its
 * dependencies in onAttach, starts a fetch in onViewCreated and feeds the view model's state into
 * a FollowersController, whose row taps and retries go back to the view model. The tab index ties
 * the parts together: position 1 is the following list in the adapter, in the tab titles and in
 * the start position.
 */
package com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.image.NavigationHelper
import app.profile.nav.FollowersFragmentArgs
import app.ui.binding.TabbedPagerBinding
import app.ui.models.StringRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import com.cytario.tourmalet.socialfeature.profile.view.followers.ui.epoxy.controller.FollowersController
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator
import app.ui.binding.RecyclerBinding
import app.di16.FollowersComponent
import app.binding.image.addDrawableDivider
import followerslist.FollowersListViewModel
import app.ui.navigation.NavigationFactory
import app.di.auth.AuthComponentFactory
import app.ui.models.DrawableRes

@Suppress("TooManyFunctions")
internal class FollowersFragment : Fragment() {

    /**
     * Despite the name, this holds the navigation arguments, not a view model.
     */
    private val viewModel: FollowersFragmentArgs by navArgs()

    lateinit var binding: TabbedPagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabbedPagerBinding.inflate(inflater)
        binding.tabTitle = viewModel.profileUserName
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        binding.viewPager.adapter = FollowersPagerAdapter(viewModel.profileUserId)

        // The mediator calls configureTab for each page to set its title. attach() must run after
        // the adapter is set, because it reads the page count from the adapter and throws if there
        // is none.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        applyStartPosition(binding.viewPager)
    }

    @Suppress("LongMethod")
    private fun applyStartPosition(viewPager: ViewPager2) {
        if (ViewCompat.isAttachedToWindow(viewPager)) {
            viewPager.setCurrentItem(if (viewModel.isFollowing) 1 else 0, false)
        } else {
            viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    viewPager.removeOnAttachStateChangeListener(this)
                    (v as ViewPager2).setCurrentItem(if (viewModel.isFollowing) 1 else 0, false)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Empty
                }
            })
        }
    }

    private fun onNavigationClick(view: View) {
        NavigationHelper.navigateUp(this)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is titled followers and any other position following, matching the adapter's
        // position == 1 check for the following list.
        tab.text = if (position == 0) {
            resources.getString(StringRes.ProfileFollowers)
        } else {
            resources.getString(StringRes.ProfileFollowing)
        }
    }

    /**
     * Declared inner so it can hand the outer fragment to FragmentStateAdapter, which ties the
     * page fragments to this fragment's child fragment manager and lifecycle.
     */
    private inner class FollowersPagerAdapter(
        private val userId: String
    ) : FragmentStateAdapter(this@FollowersFragment) {

        /**
         * Pages are created on demand by position and can be recreated later, so each page gets
         * its user id and its followers or following choice through create rather than through
         * shared state.
         */
        override fun createFragment(position: Int): Fragment = FollowListFragment.create(userId, position == 1)

        override fun getItemCount(): Int = 2
    }
}

class FollowListFragment : Fragment() {

    companion object {

        private const val USER_ID_EXTRA = "userId"

        private const val IS_FOLLOWING_EXTRA = "isFollowing"

        /**
         * The values go into the arguments Bundle so they are still there when the system
         * recreates the fragment; the lazy properties below read them back.
         */
        fun create(userId: String, isFollowing: Boolean): FollowListFragment {
            val fragment = FollowListFragment()
            fragment.arguments = bundleOf(
                USER_ID_EXTRA to userId,
                IS_FOLLOWING_EXTRA to isFollowing
            )
            return fragment
        }
    }

    /**
     * Must be assigned before the lazy viewModel below is first read; otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the provider is only built on first use, after onAttach has run injection.
     * ViewModelProvider returns the same instance for this fragment on later reads and across
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FollowersListViewModel::class.java)
    }

    private val userId by lazy {
        // Falls back to an empty id when the fragment was created without arguments rather than
        // through create.
        arguments?.getString(USER_ID_EXTRA) ?: ""
    }

    private val isFollowing by lazy {
        arguments?.getBoolean(IS_FOLLOWING_EXTRA, false) ?: false
    }

    lateinit var binding: RecyclerBinding

    /**
     * One entry point for both the first load and the controller's retry; isFollowing selects the
     * following or followers fetch for the same user id.
     */
    private fun getFollowers() {
        when (isFollowing) {
            true -> viewModel.fetchFollowing(userId)
            false -> viewModel.fetchFollowers(userId)
        }
    }

    /**
     * Injection runs in onAttach, so dependencies exist before onViewCreated reads the view model.
     * findNavController here expects the fragment to already sit inside a NavHost.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FollowersComponent.newBuilder()
            .setNetworkModule(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .setDataModule(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .setAppModule(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
            .setSessionModule(AuthComponentFactory.createAuthComponent(requireActivity().application))
            .setFollowingModule(
                NavigationFactory.create(
                    controller = findNavController(),
                    intentLauncher = ActivityWebLauncher(requireActivity())
                )
            )
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so coming back to a page whose view was destroyed fetches
        // the list again.
        getFollowers()

        val isCurrentUser = viewModel.isCurrentUser(userId)
        val controller = FollowersController(
            resources = resources,
            isUser = isCurrentUser,
            clickOnFollowerCallback = { followingItem ->
                viewModel.onFollowingItemClicked(followingItem, userId, isFollowing)
            },
            fetchListCallback = { getFollowers() }
        )

        with(binding.recyclerView) {
            setController(controller)
            addDrawableDivider(DrawableRes.listDivider)
        }

        // Observing with viewLifecycleOwner ties updates to this view's lifetime, so the
        // controller, which belongs to this view, gets no data after the view is destroyed.
        viewModel.getViewState().observe(viewLifecycleOwner) { followers ->
            controller.setData(followers)
        }
    }
}
