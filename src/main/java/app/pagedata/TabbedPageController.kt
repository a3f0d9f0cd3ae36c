/*
 * Keeps page and tab-selection state and filters loaded components so that only the selected tab's
 * collection remains. mergeComponents appends newly loaded components, optionally after dropping
 * the earlier ones, once the collections of unselected tabs are removed. The tab index is chosen
 * on first use and kept for later loads until pageIndex is set.
 */
package app.pagedata

import app.collection.CollectionItem
import com.veltavo.luna.templateengine.LunaComponent

class TabbedPageController {
    // changing the page clears the tab selection
    var pageIndex: Int = 0
        set(value) {
            field = value
            selectedTabIndex = TAB_NO_SELECTION
        }
    var tabIndex = 0
    var selectedTabIndex: Int = TAB_NO_SELECTION
    lateinit var pageComponents: List<LunaComponent>

    fun resetSelectedTabIndex(selectedTabIndex: Int) {
        this.selectedTabIndex = selectedTabIndex
    }

    fun updateSelectedTabIndex(selectedTabIndex: Int) {
        this.selectedTabIndex = selectedTabIndex
    }

    fun reset() {
        pageIndex = 0
    }

    fun mergeComponents(
        lunaComponents: List<LunaComponent>,
        list: List<LunaComponent>,
        clearFirst: Boolean
    ): List<LunaComponent> {
        val mergedComponents = mutableListOf<LunaComponent>()
        if (!clearFirst) {
            mergedComponents.addAll(lunaComponents)
        }
        mergedComponents.addAll(excludeSelectedTabCollections(list))
        return mergedComponents
    }

    fun excludeSelectedTabCollections(components: List<LunaComponent>): List<LunaComponent> {
        val tabsContainerComponent = components.firstOrNull {
            it.componentId == "tabbed-page-tabs-container" || it.componentId == "tabbed-component"
        }
        return if (tabsContainerComponent != null && tabsContainerComponent.componentItems?.isNotEmpty() == true) {
            val selectedTab = resolveSelectedTab(tabsContainerComponent)
            // The selected tab's collection stays in the list, but its component gets an empty
            // title.
            components.firstOrNull { it.collectionId == selectedTab.collection?.id }?.title = ""
            // Example: with tabs A, B and C and B selected, components whose collectionId is A's
            // or C's are dropped. Tabs without a collection exclude nothing.
            val unselectedTabCollectionIds = tabsContainerComponent.componentItems
                .filter { it != selectedTab }
                .mapNotNull { tab -> tab.collection?.id }
            return components.filter {
                !unselectedTabCollectionIds.contains(it.collectionId)
            }
        } else {
            components
        }
    }

    // selects the default tab index according to LunaComponent
    private fun resolveSelectedTab(tabbedComponent: LunaComponent): CollectionItem {
        val tabs = tabbedComponent.componentItems

        // A stored index is used without a range check and is also written back to the component.
        if (selectedTabIndex != TAB_NO_SELECTION) {
            tabbedComponent.selectedTabIndex = selectedTabIndex
            return tabs[selectedTabIndex]
        }

        // For Search and Show screen, the first tab is selected with collectionItem not empty
        // If all collectionItems are empty, or for other screens, the first tab is selected.
        selectedTabIndex =
            if (tabbedComponent.alias.startsWith("search", true)
                || tabbedComponent.alias.startsWith("show", true)
            ) {
                // Example: on a search page where tab 0 is empty and tab 1 has items, index 1 is
                // picked. If no tab has items, indexOfFirst gives -1 and 0 is used.
                tabs.indexOfFirst { it.collection?.items?.isNotEmpty() == true }.takeIf { it != -1 } ?: 0
            } else {
                0
            }

        tabbedComponent.selectedTabIndex = selectedTabIndex
        return tabs[selectedTabIndex]
    }


    private companion object {
        /**
         * Int.MIN_VALUE marks that no tab is chosen, since it can never be a list index.
         */
        const val TAB_NO_SELECTION = Int.MIN_VALUE
    }
}
