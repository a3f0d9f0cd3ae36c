/*
 * Shows a horizontal Epoxy carousel of search results and keeps its pixel scroll offset across
 * detach and re-attach. Callers supply the items, a renderer that turns each index and result into
 * an Epoxy model, and a search type, then call updateModels. Items and searchType must be set
 * before that call, because the key helpers read them. On detach the offset is stored in a Bundle
 * shared by all carousels, keyed by search type and list hash. After the next layout it is
 * replayed once and removed, and a change of list hash drops the old offset.
 */
package com.cytario.tourmalet.app.ui.search.ui.epoxy.model

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import app.databinding2.SearchCarouselBinding
import ui.pagination.RecyclerTouchInterceptor
import app.searchresult.SearchResult

class SearchCarousel(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = SearchCarouselBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var searchType: String
    private lateinit var items: List<SearchResult>
    private lateinit var itemRenderer: (Int, SearchResult) -> EpoxyModel<*>

    init {
        binding.resultsCarousel.apply {
            // Restores a saved offset after layout: a stored 350 moves item 0 to -350 px, so the
            // list reopens where it was left. Zero means nothing is stored, because Bundle.getInt
            // returns 0 for a missing key.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    val scrollPosition = getScrollPosition()

                    if(scrollPosition != 0) {
                        // Posted so the scroll runs after the current layout pass has finished
                        // rather than inside it.
                        post {
                            (this@apply.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(0, -scrollPosition)
                        }

                        // Clearing the offset and the first-render flag makes the restore happen
                        // only once and keeps the insert observer from jumping back to 0.
                        clearScrollPosition()
                        setCurrentListFirstRender(false)
                    }
                }
            }

            addOnItemTouchListener(RecyclerTouchInterceptor())
        }
    }

    fun setItemRenderer(block: (Int, SearchResult) -> EpoxyModel<*>) {
        itemRenderer = block
    }

    fun setItems(items: List<SearchResult>) {
        this.items = items
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stored under the current list's hash, so it is replayed only if a list with the same
        // hash is shown again.
        setScrollPosition(binding.resultsCarousel.computeHorizontalScrollOffset())
    }

    fun updateModels() {
        val currentItemsHash = items.hashCode()
        val previousListHash= getCurrentListHash()

        // A new list discards the old list's offset and marks a first render, so the carousel
        // starts at the beginning instead of at a stale position.
        if (previousListHash != currentItemsHash) {
            setNewItemsListForScroll(currentItemsHash)
        }

        val carouselItems = items
            .mapIndexedNotNull { index, item -> itemRenderer.invoke(index, item) }

        binding.resultsCarousel.setModels(carouselItems)

        binding.resultsCarousel.adapter
            ?.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {

                override fun onItemRangeInserted(i: Int, count: Int) {
                    super.onItemRangeInserted(i, count)

                    // Only the first insert after a list change resets to position 0; later
                    // inserts leave the scroll where it is.
                    if (getCurrentListFirstRender()) {
                        binding.resultsCarousel.scrollToPosition(0)
                        setCurrentListFirstRender(false)
                    }
                }
            })
    }

    fun setSearchType(type: String) {
        searchType = type
    }

    private fun getCurrentListFirstRender(): Boolean =
        savedState.getBoolean(currentListFirstRenderKey())

    private fun getCurrentListHash(): Int =
        savedState.getInt(currentListHashKey())

    private fun getScrollPosition(): Int =
        savedState.getInt(carouselOffsetKey(items.hashCode()))

    private fun clearScrollPosition() {
        savedState.remove(carouselOffsetKey(items.hashCode()))
    }

    private fun currentListFirstRenderKey(): String =
        "current_list_first_render-$searchType"

    private fun currentListHashKey(): String =
        "current_list_hash-$searchType}"

    private fun carouselOffsetKey(itemsHash: Int): String =
        "carousel_offset-$searchType-$itemsHash"

    private fun setCurrentListFirstRender(value: Boolean) {
        savedState.putBoolean(currentListFirstRenderKey(), value)
    }

    private fun setCurrentListHash(value: Int) {
        savedState.putInt(currentListHashKey(), value)
    }

    /**
     * The stored hash must be read before it is overwritten, otherwise the old offset entry could
     * not be found and removed.
     */
    private fun setNewItemsListForScroll(hash: Int) {
        savedState.remove(carouselOffsetKey(getCurrentListHash()))
        setCurrentListHash(hash)
        setCurrentListFirstRender(true)
    }

    private fun setScrollPosition(value: Int) {
        savedState.putInt(carouselOffsetKey(items.hashCode()), value)
    }

    companion object {
        // Shared by all carousels; entries are keyed by search type.
        private val savedState = Bundle()
    }
}
