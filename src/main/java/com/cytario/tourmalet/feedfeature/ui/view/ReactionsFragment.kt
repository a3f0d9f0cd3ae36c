/*
 * Shows reactions as swipeable tabs. onAttach builds the feature's dependency component and
 * injects the view-model factory. onCreate uses that factory with the navigation arguments to
 * obtain and load ReactionsViewModel, and the view then observes its state. When the state
 * delivers a list of tabs, setupTabs rebuilds the pager adapter and the tab strip from it, with
 * each page a ReactionTabFragment. Back clicks and tab selections go to the view model, and a
 * selected tab is identified by its title.
 */
package com.cytario.tourmalet.feedfeature.ui.view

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
import com.google.android.material.tabs.TabLayoutMediator
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.ui.views.widget.tab.TabSelectionListener
import com.cytario.tourmalet.feedfeature.R
import com.cytario.tourmalet.feedfeature.databinding.ReactionTabBinding
import com.cytario.tourmalet.feedfeature.databinding.ReactionsFragmentBinding
import com.cytario.tourmalet.feedfeature.di.FeedFeatureComponent
import com.cytario.tourmalet.feedfeature.di.factory.ReactionsViewModelFactory
import com.cytario.tourmalet.feedfeature.ui.viewmodel.ReactionsViewModel
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.ReactionTab
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.ReactionsState
import javax.inject.Inject

class ReactionsFragment : Fragment() {

    /**
     * Filled by inject(this) in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ReactionsViewModelFactory.Factory

    lateinit var bindings: ReactionsFragmentBinding
    lateinit var viewModel: ReactionsViewModel

    private val navArgs: ReactionsFragmentArgs by navArgs()
    /**
     * Held so the previous mediator can be detached when the tabs are rebuilt; it is null until
     * the first Tabs state arrives.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun setupTabs(tabs: List<ReactionTab>) {
        // A new adapter replaces the old one on each call, so every Tabs state recreates the
        // pages; each page receives the same navigation arguments plus its own tab.
        bindings.pager.adapter = object : FragmentStateAdapter(this@ReactionsFragment) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment =
                ReactionTabFragment.newInstance(navArgs.toBundle(), tabs[position])
        }

        // The old mediator is detached before the new one attaches, so only one of them fills
        // bindings.tabs from the pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(bindings.tabs, bindings.pager) { tab, position ->
            tab.text = tabs[position].title
            // The tag carries the title so the selection listener in onViewCreated can pass it
            // back to the view model.
            tab.tag = tabs[position].title
            tab.customView = ReactionTabBinding.inflate(LayoutInflater.from(context)).apply {
                reaction = tabs[position]
                // For a tab titled Likes this becomes Likes_ followed by the screen string
                // resource.
                label.contentDescription =
                    "${tabs[position].title}_${resources.getString(R.string.screen)}"
            }.root
        }.also { it.attach() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which needs the viewModelFactory injected here.
        FeedFeatureComponent
            .builder()
            .appModule(AppModule.provideApplication(requireActivity().application))
            .navigation(NavigationComponentCreator.create(findNavController(), ActivityHolder(requireActivity())))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives the navigation arguments as a Bundle, and the provider scopes the
        // view model to this fragment.
        viewModel =
            ViewModelProvider(this, viewModelFactory.create(navArgs.toBundle())).get(ReactionsViewModel::class.java)
        // Runs on every onCreate, including when the provider returns a view model kept from an
        // earlier fragment instance.
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = ReactionsFragmentBinding.inflate(inflater)
        bindings.lifecycleOwner = this
        bindings.viewModel = viewModel
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.toolbar.setNavigationOnClickListener { viewModel.onBackClicked() }
        // Relies on the tag set in setupTabs; a null tab or tag reaches the view model as the
        // string "null".
        bindings.tabs.addOnTabSelectedListener(TabSelectionListener({ tab ->
            viewModel.onTabSelected(tab?.tag.toString())
        }))
        ObserverImpl(viewLifecycleOwner, viewModel.state) {
            // Only the Tabs state rebuilds the pager; any other state is ignored here.
            if (it is ReactionsState.Tabs)
                setupTabs(it.tabs)
        }
    }
}
