/*
 * Receives taps from the search lists: a result item, a recent search, or a category's see-all
 * button.
 */
package com.cytario.tourmalet.app.ui.search.ui.epoxy.controllers

import search2.SearchCategory
import app.searchresult.SearchResult

interface SearchEventListener {
    fun onItemClicked(result: SearchResult, position: Int)

    fun onRecentSearchClicked(position: Int, search: String)

    fun onOpenTabFilterSelected(category: SearchCategory)
}
