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

@Suppress("TooManyFunctions")
internal class FollowersFragment : Fragment() {

    /**
     * Despite the name, this holds the navigation arguments, not a ViewModel.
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

        // The adapter must be set before the mediator attaches, because TabLayoutMediator needs
        // the pager's adapter when attach() is called.
        binding.followersPager.adapter = FollowersPagerAdapter(viewModel.profileUserId)

        TabLayoutMediator(binding.tabLayout, binding.followersPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Position 1 is the Following tab, as configured in configureTab and createFragment.
        // Position 0 is Followers.
        applyStartPosition(binding.followersPager)
    }

    @Suppress("LongMethod")
    private fun applyStartPosition(viewPager: ViewPager2) {
        // If the pager is not yet attached, the jump is deferred until it is. It is made without
        // animation so the start tab shows directly.
        if (ViewCompat.isAttachedToWindow(viewPager)) {
            viewPager.setCurrentItem(if (viewModel.isFollowing) 1 else 0, false)
        } else {
            viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so the start position is applied only once.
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
        tab.text = if (position == 0) {
            resources.getString(StringRes.ProfileFollowers)
        } else {
            resources.getString(StringRes.ProfileFollowing)
        }
    }

    private inner class FollowersPagerAdapter(
        private val userId: String
    ) : FragmentStateAdapter(this@FollowersFragment) {

        /**
         * Position 1 must stay the following list to match the tab titles chosen in configureTab.
         */
        override fun createFragment(position: Int): Fragment = FollowListFragment.create(userId, position == 1)

        /**
         * Two pages. configureTab treats every non-zero position as Following.
         */
        override fun getItemCount(): Int = 2
    }
}
