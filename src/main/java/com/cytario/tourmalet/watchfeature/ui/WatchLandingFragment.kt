/*
 * Shows the watch landing screen: a toolbar, a tab strip tied to a view pager of listing
 * categories, and a one-time racing tooltip drawn with Compose. onAttach injects the view model
 * factory, onCreateView inflates the binding and sets the tooltip content, and onViewCreated wires
 * the toolbar, pager and tabs before jumping to the tab named in the navigation arguments. The
 * tooltip's visibility follows contentGroup and the view model's racing-hint state: the group is
 * shown while the hint is unseen, and hiding it records the hint as shown. onResume and
 * onDestroyView notify the host activity when it implements ArticleActions.
 */
package com.cytario.tourmalet.watchfeature.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import app.watch3.WatchLandingFragmentArgs
import app.composables.Tooltip
import app.binding.BaseTabsBinding
import watch.feature.WatchFeatureProvider
import app.binding.image.attachToolbar
import app.binding.image.hideKeyboardFromFragment
import content2.ArticleActions
import content2.FragmentTabAdapter
import app.listing.ListingCategory
import com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton as setUpMenuButton
import ui.tabs.TabSelectionListener
import ui.DrawableResourceIds
import ui.StringIds
import ui.StyleResourceIds
import ui.ViewResourceIds
import app.playerviewmodel.WatchLandingViewModel
import views.hide
import views.show

class WatchLandingFragment : Fragment() {
    /**
     * Assigned in onCreateView, so every helper that touches the binding must run only after the
     * view is created.
     */
    lateinit var binding: BaseTabsBinding
    val navArgs: WatchLandingFragmentArgs by navArgs()
    /**
     * The factory is read lazily, so the view model must not be used before onAttach has run the
     * injection.
     */
    private val viewModel by viewModels<WatchLandingViewModel> { viewModelFactory }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object

    private fun addTooltipContent() {
        binding.composeView.apply {
            setContent {
                MaterialTheme {
                    // The tooltip is held back from the end edge by 32% of the screen width, e.g.
                    // a 400dp wide screen gives 128dp of end padding.
                    val screenWidth = LocalConfiguration.current.screenWidthDp.times(0.32f).dp

                    Tooltip(
                        stringResource(StringIds.racingTooltip), {
                            // Tapping the tooltip moves to the racing tab and then dismisses the
                            // tooltip; the selection may also reach the tab listener below.
                            binding.tabLayout.getTabAt(ListingCategory.RACE_TV.position)?.select()
                            showTooltip()
                        },
                        arrowPadding = PaddingValues(),
                        modifier = Modifier.padding(end = screenWidth)
                    )
                }
            }
        }
    }

    private fun showTooltip() {
        // Despite its name, this hides the tooltip group and marks the racing hint as shown so it
        // is not offered again.
        binding.contentGroup.hide(true)
        viewModel.setRacingHintShown()
    }

    private fun initPageAdapter() {
        binding.viewPager.adapter = FragmentTabAdapter(this)
        // A limit equal to the number of categories keeps every tab's page alive once it has been
        // created.
        binding.viewPager.offscreenPageLimit = ListingCategory.values().size
        // Swiping is off, so pages change only through tab selection or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.dividerView.show(false)
        viewModel.checkRacingHintShown()

        // The racing tooltip is set up only while its hint has not been shown yet
        ObserverImpl(viewLifecycleOwner, viewModel.racingHintState.onEach {
            if (!it.peekContent()) {
                setupTooltip()
            }
        }) { }

        // The mediator needs the adapter set above before attach; titles come from getTabTitle by
        // pager position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(onSelect = { tab ->
            tab?.let {
                viewModel.trackTabSelected(tab.position)
                // Any tab change while the tooltip is visible dismisses it, so switching tabs
                // counts as having seen the hint.
                if (binding.contentGroup.isVisible)
                    showTooltip()
            }
        }))
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.apply {
            setNavigationIcon(DrawableResourceIds.navigationIcon)
            setNavigationContentDescription(StringIds.navigationDescription)
            // The back arrow hides the soft keyboard before navigating away.
            setNavigationOnClickListener {
                hideKeyboardFromFragment()
                findNavController().navigate(ViewResourceIds.navigationDestination)
            }
        }
    }

    /**
     * An empty id means no preselection, and an id that matches no category leaves the pager on
     * its current page.
     */
    private fun selectCategory(id: String) {
        if (id.isNotEmpty()) {
            ListingCategory.values().forEach { category ->
                if (category.id == id) {
                    // Deferred to the next pre-draw so the jump happens once the pager has its
                    // adapter and layout.
                    binding.viewPager.doOnPreDraw {
                        binding.viewPager.setCurrentItem(category.position)
                    }
                }
            }
        }
    }

    private fun setupTooltip() {
        binding.contentGroup.show(false)
        binding.headerView.setOnClickListener {
            showTooltip()
        }
    }

    /**
     * Positions outside the four known categories get an empty title.
     */
    private fun getTabTitle(position: Int) = when (position) {
        ListingCategory.ALL.position -> getString(StringIds.watchTabAll)
        ListingCategory.FILMS.position -> getString(StringIds.watchTabFilms)
        ListingCategory.RACE_TV.position -> getString(StringIds.watchTabRacing)
        ListingCategory.MY_LIST.position -> getString(StringIds.watchTabMyList)
        else -> ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection happens here so viewModelFactory is set before any view code reads the view
        // model.
        val features = WatchFeatureProvider.createFeature(
            requireActivity().application,
            fragmentManager = childFragmentManager,
            containerId = ViewResourceIds.featureContainer
        )
        features.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(StyleResourceIds.watchLandingMenu, menu)
        // Wires the cast button into the inflated menu item.
        setUpMenuButton(requireContext(), menu, ViewResourceIds.menuButtonItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment returns the root view itself.
        binding = BaseTabsBinding.inflate(inflater, container, false)
        attachToolbar(binding.toolbar)
        addTooltipContent()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ArticleActions)?.onHide()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        ViewResourceIds.plusMenuItem -> {
            // The selection is reported to the view model before navigating to the plus
            // destination.
            viewModel.trackVideoDetailsOpened("gcn_plus_home")
            findNavController().navigate(ViewResourceIds.plusDestination)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        (activity as? ArticleActions)?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)
        // A missing tab argument becomes an empty string, which selectCategory treats as no
        // selection.
        val tab = navArgs.tab ?: ""
        // The adapter must be attached before selectCategory schedules its page change.
        initPageAdapter()
        selectCategory(tab)
    }
}
