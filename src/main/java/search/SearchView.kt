/*
 * Contract for a search screen that receives state updates, suggestion data and the SearchFragment
 * to attach.
 */
package search

import com.cytario.tourmalet.app.ui.search.ui.SearchFragment
import search.filter.SearchModel
import search.filter.SearchState

interface SearchView {
    fun showState(state: SearchState)
    fun attachFragment(fragment: SearchFragment)
    fun showSuggestions(data: SearchModel)
}
