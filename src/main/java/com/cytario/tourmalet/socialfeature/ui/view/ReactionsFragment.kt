/*
 * Screen that shows a post's reactions with one tab per reaction type, each tab holding a
 * ReactionsListFragment for that type. Dependencies are injected in onAttach. In onCreate the view
 * model is keyed by the post id from the navigation arguments. The tab set is rebuilt whenever the
 * view model's counts state emits a TabList.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.inject.social.ReactionsFragmentArgs
import app.browser.ActivityWebLauncher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.di5.CoreComponentLocator
import app.ui.binding.IconTextBinding
import databinding.ReactionsBinding
import app.di16.ReactionsComponents
import viewmodel.ReactionCountViewModelFactory
import javax.inject.Inject
import app.feed.model2.ReactionType
import app.feed.model2.TabSelection
import app.ui.navigation.NavigationFactory
import social.R
import ui.tabs.TabSelectionListener
import feed.viewmodel.ReactionsViewModel as ReactionCountsViewModel

class ReactionsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ReactionCountViewModelFactory.ReactionCountViewModelAssistedFactory

    // Navigation arguments of this screen
    private val sharedViewModel: ReactionsFragmentArgs by navArgs()
    lateinit var viewModel: ReactionCountsViewModel
    lateinit var bindings: ReactionsBinding
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Injection must happen here, before onCreate reads viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ReactionsComponents.newBuilder()
            .setModuleComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .setNetworkModule(NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is created for this post id, and ViewModelProvider keeps one view model per
        // fragment, so later onCreate calls reuse it. The reactions tap is tracked on every
        // onCreate, including after recreation.
        viewModel = ViewModelProvider(this, viewModelFactory.create(sharedViewModel.postId)).get(ReactionCountsViewModel::class.java)
        viewModel.trackReactionsTap()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = ReactionsBinding.inflate(inflater)
        bindings.setLifecycleOwner(this)
        bindings.viewModel = viewModel
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.toolbar.setNavigationOnClickListener { viewModel.openReactionsList() }
        bindings.tabLayout.addOnTabSelectedListener(TabSelectionListener({ tab -> viewModel.trackSearch(tab?.text.toString()) }))
        // Only TabList states rebuild the tabs; other states leave the current tabs in place.
        ObserverImpl(viewLifecycleOwner, viewModel.countsState) {
            if (it is TabSelection.TabList) {
                setupTabs(it.tabs)
            }
        }
    }

    /**
     * Each call installs a new adapter whose positions index the given list. For example, position
     * 1 of [A, B, C] builds the list fragment for B.
     */
    private fun setupTabs(tabs: List<ReactionType>) {
        bindings.viewPager.adapter = object : FragmentStateAdapter(this@ReactionsFragment) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                return ReactionsListFragment.newInstance(sharedViewModel.postId, tabs[position])
            }
        }
        // The old mediator is detached first so the tab layout is driven by only one mediator, and
        // attach then fills the tabs from the new adapter.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(bindings.tabLayout, bindings.viewPager) { tab, position ->
            configureTab(tabs, this@ReactionsFragment, tab, position)
        }
        tabMediator?.attach()
    }

    companion object {
        /**
         * Replaces the tab's view with an icon-and-text binding for the reaction type. Its content
         * description joins the type's name and a string resource with an underscore.
         */
        private fun configureTab(tabs: List<ReactionType>, fragment: ReactionsFragment, tab: TabLayout.Tab, position: Int) {
            tab.text = tabs[position].getName()
            fragment.tag
            val bindings = IconTextBinding.inflate(LayoutInflater.from(fragment.context))
            bindings.setViewModel(tabs[position])
            bindings.label.contentDescription = tabs[position].getName() + "_" + fragment.resources.getString(R.string.tabContentDescription)
            tab.customView = bindings.root
        }
    }
}
