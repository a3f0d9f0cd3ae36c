/*
 * Shows a user's followers and followed accounts as two swipeable tabs. onCreateView inflates the
 * binding, sets the title from the navigation arguments and wires the toolbar back button. It then
 * builds a two-page FragmentStateAdapter whose pages share args.userId and differ only by a
 * boolean flag, and links the tab strip to the pager with TabLayoutMediator. Only on the first
 * view creation does it select the starting tab from args.tabIndex.
 */
package com.cytario.tourmalet.feature.profilefeature.followers.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.tourmalet.baseui.extensions.navigateBack
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.feature.profilefeature.R
import com.cytario.tourmalet.feature.profilefeature.databinding.FragmentFollowersBinding

class FollowersFragment : BaseFragment2() {

    private val args: FollowersFragmentArgs by navArgs()
    /**
     * The fragment instance can outlive its view, for example while it sits on the back stack.
     * This flag turns false after the first onCreateView, so later view recreations do not force
     * the pager back to the tab named by the arguments.
     */
    private var isFirstLoad = true
    lateinit var binding: FragmentFollowersBinding

    /**
     *   Inflates UI, configures view pager and binds click listener for navigation bar's return button
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFollowersBinding.inflate(inflater).apply {
            title = args.title
        }
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        return binding.apply {
            followersPager.adapter = object : FragmentStateAdapter(this@FollowersFragment) {
                override fun getItemCount(): Int = TAB_COUNT

                override fun createFragment(position: Int): Fragment {
                    // This is true only for position 1, so page 0 gets false and page 1 gets true
                    // for the same userId.
                    val page = TAB_FOLLOWING_POSITION == position
                    return FollowersPageFragment.newInstance(args.userId, page)
                }
            }
            TabLayoutMediator(tabLayout, followersPager) { tab, position ->
                tab.text = if (position != TAB_FOLLOWERS_POSITION) {
                    resources.getString(R.string.follows)
                } else {
                    resources.getString(R.string.followers_screen_title)
                }
            }.attach()
            if (isFirstLoad) {
                isFirstLoad = false
                // Start pager on the tab requested by the navigation arguments.
                followersPager.setCurrentItem(if (args.tabIndex) TAB_FOLLOWING_POSITION else TAB_FOLLOWERS_POSITION)
            }
        }.root
    }

    companion object {

        /**
         * This must match the positions that createFragment and the tab labels handle, which are 0
         * and 1 below.
         */
        private const val TAB_COUNT = 2

        private const val TAB_FOLLOWERS_POSITION = 0

        private const val TAB_FOLLOWING_POSITION = 1
    }
}
