/*
 * Scroll listener that sets a StateFlow to true once the list can no longer scroll in the positive
 * horizontal direction. The flag stays true until reset is called.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ScrollEndTracker : RecyclerView.OnScrollListener() {
    private val _atEnd = MutableStateFlow(value = false)
    val atEnd: StateFlow<Boolean>
        get() = _atEnd

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // The list can no longer scroll towards its end.
        if (!recyclerView.canScrollHorizontally(1)) {
            _atEnd.value = true
        }
    }

    /**
     * Only reset clears the flag; scrolling back from the end leaves it true.
     */
    fun reset() {
        _atEnd.value = false
    }

    companion object
}
