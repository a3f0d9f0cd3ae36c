/*
 * Shows two tabs in a ViewPager2, and each page is a list fragment for the same userId. Page 0 is
 * followers and page 1 is hashtags, which receives true as the factory's flag. Navigation args
 * supply the title, userId and showHashtags. onCreateView inflates the binding and sets the title.
 * onViewCreated wires the toolbar back button, the pager adapter and the TabLayoutMediator, then
 * picks the starting page. That selection waits for the pager to be attached to a window if it is
 * not attached yet.
 */
package com.cytario.tourmalet.feature.profilefeature.view.followers.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.tourmalet.baseui.extensions.navigateUp
import com.cytario.tourmalet.feature.profilefeature.ProfileStrings
import com.cytario.tourmalet.feature.profilefeature.databinding.FollowersFragmentBinding

class FollowersFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FollowersFragmentBinding
    private val args: FollowersFragmentArgs by navArgs()

    /**
     * An inner class so the adapter can pass the outer fragment as host, which ties the page
     * fragments to this fragment's lifecycle.
     */
    private inner class FollowersPagerAdapter(private val userId: String) :
        FragmentStateAdapter(this@FollowersFragment) {
        override fun getItemCount() = 2
        // Position 1, the hashtags tab, passes true; position 0 passes false.
        override fun createFragment(position: Int): Fragment = FollowersListFragmentFactory.newInstance(userId, position == 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FollowersFragmentBinding.inflate(inflater)
        // The navigation title is handed to the layout's data-binding variable.
        binding.arguments = args.title
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(this::navigateBack)
        binding.followersPager.adapter = FollowersPagerAdapter(args.userId)
        // The mediator creates one tab per pager page and keeps selection in sync, naming each tab
        // through setTabTitle.
        TabLayoutMediator(binding.tabLayout, binding.followersPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
        // execute mediator and then select the tab
        with(binding.followersPager) {
            if (ViewCompat.isAttachedToWindow(this)) {
                // false jumps straight to the page without a smooth scroll animation.
                setCurrentItem(if (args.showHashtags) 1 else 0, false)
            } else {
                // When the pager is not attached yet, selection is deferred until its first
                // attach.
                addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Removing the listener first makes it fire once, so later re-attaches do
                        // not reset the tab the user picked.
                        removeOnAttachStateChangeListener(this)
                        // The cast succeeds because this listener is only registered on
                        // followersPager.
                        v as ViewPager2
                        val initialTab = if (args.showHashtags) 1 else 0
                        v.setCurrentItem(initialTab, false)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
    }

    /**
     * The View parameter lets this be used as the toolbar's click listener through a method
     * reference.
     */
    private fun navigateBack(view: View) {
        navigateUp()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the followers title and any other position gets the hashtags title.
        val title = if (position == 0) {
            resources.getString(ProfileStrings.followersTabTitle)
        } else {
            resources.getString(ProfileStrings.hashtagsTabTitle)
        }
        tab.text = title
    }
}
