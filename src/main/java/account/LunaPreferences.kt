/*
 * Keeps account display values and the current navigation bar items, and publishes the combined
 * item list through a state flow. Callers replace the fetched items with updateItems, which
 * launches a coroutine that rebuilds the list and sets the flow value, and observers collect
 * itemsFlow.
 */
package account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import scope.ScopeProvider

class LunaPreferences(
    private val coroutineContextProvider: ScopeProvider,
    private val mainScope: CoroutineScope
) {
    private val mutableItemsFlow: MutableStateFlow<List<NavBarItem>> = MutableStateFlow(listOf())
    var alias = ""
        private set
    var title = ""
        private set
    private var subtitle = ""
    var name = ""
        private set
    var image = ""
        private set
    val settings: Map<String, String> = LinkedHashMap()
    private var displayName = ""

    fun getDisplayName(): String = displayName

    fun getSubtitle(): String = subtitle

    private val remoteItems: MutableList<RemoteNavBarItem> = mutableListOf()
    private val localItems: MutableList<LocalNavBarItem> = mutableListOf()

    private fun launchUpdateNavBarItems() {
        mainScope.launch(coroutineContextProvider.getIOScope()) {
            // Locks the same monitor as the synchronized updateItems, so the list is not rebuilt
            // while remoteItems is being cleared and refilled.
            synchronized(this@LunaPreferences) {
                mutableItemsFlow.value = getItems()
            }
        }
    }

    @Synchronized
    fun updateItems(items: List<RemoteNavBarItem>) {
        remoteItems.clear()
        remoteItems.addAll(items)

        launchUpdateNavBarItems()
    }

    val itemsFlow: Flow<List<NavBarItem>>
        get() = mutableItemsFlow

    /**
     * Fetched items come first, then local ones; the plus operator returns a new list each call.
     */
    fun getItems(): List<NavBarItem> = remoteItems + localItems
}
