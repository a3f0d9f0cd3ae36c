/*
 * Turns RecyclerView scroll callbacks into Rx streams: state changes become ScrollState values and
 * scroll deltas become ScrollEvent values. Attach an instance as a scroll listener before
 * subscribing. A PublishSubject delivers only to its current subscribers, so anything emitted
 * earlier is lost.
 */
package app.playback

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RecyclerScrollTracker : RecyclerView.OnScrollListener() {

    private val scrollStates = PublishSubject.create<ScrollState>()
    private val scrollEvents = PublishSubject.create<ScrollEvent>()

    data class ScrollEvent(val dx: Int, val dy: Int)

    sealed class ScrollState {
        object Idle: ScrollState()
        object Dragging: ScrollState()
        object Settling: ScrollState()
        object Unknown: ScrollState()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any state code other than the three RecyclerView constants maps to Unknown.
        val state = when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> ScrollState.Idle
            RecyclerView.SCROLL_STATE_DRAGGING -> ScrollState.Dragging
            RecyclerView.SCROLL_STATE_SETTLING -> ScrollState.Settling
            else -> ScrollState.Unknown
        }

        this.scrollStates.onNext(state)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.scrollEvents.onNext(ScrollEvent(dx, dy))
    }

    /**
     * Exposes the subject as a plain Observable, so callers cannot push states into it.
     */
    fun getScrollStates(): Observable<ScrollState> = this.scrollStates
}
