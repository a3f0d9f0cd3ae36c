/*
 * Shows a list of tracks in a popup dropped below its button and reports choices through the base
 * class's Rx subjects. The header layout carries the title and a RecyclerView wired to the base
 * TrackAdapter. setTracks and selectTrack feed that adapter, and show opens the popup and then
 * scrolls to the selected row. A row click emits on trackSelections and closes the popup; because
 * the dismiss listener is still set at that point, it then emits on dismissEvents too.
 */
package app.nortazo

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.player2.DrawableIds
import app.player2.Ids
import app.player2.LayoutIds
import app.popup.PopupFactory
import app.popup.PopupPositioner
import app.popup.SizedPopupFactory
import app.nortazo.TrackSelectionFactory.TrackViewFactory
import com.veltavo.utils.SmoothScrollLayoutManager

internal class TrackSelectionPopup2 (
        val title: String,
        parent: ViewGroup,
        private val button: View,
        popupWindowFactory: PopupFactory? = null
) : BaseTrackSelectionView<BaseTrackSelectionView.TrackItemViewHolder>(
        parent, popupWindowFactory ?: SizedPopupFactory()
), TrackSelectionView2 {

    /**
     * Popups made here always get a SizedPopupFactory, because no popup factory is passed.
     */
    object TrackSelectionPopupFactory : TrackViewFactory {
        override fun create(title: String, parent: ViewGroup, button: View): TrackSelectionView2 {
            return TrackSelectionPopup2(title, parent, button)
        }
    }

    override val headerView: View = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.popup_track_layout, null)
            .apply {
                val topText = findViewById<TextView>(Ids.header)
                topText.text = title
            }

    /**
     * Lazy because it needs popupWindow, which is itself built only on first use.
     */
    private val anchorHelper = lazy { PopupPositioner(button, popupWindow) }

    val adapter: TrackAdapter = TrackAdapter()

    private val recyclerView: RecyclerView = headerView
            .findViewById<RecyclerView>(Ids.myRecyclerView)
            .apply {
                layoutManager = SmoothScrollLayoutManager(this.context)
                adapter = this@TrackSelectionPopup2.adapter
                val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                val dividerDrawable = ContextCompat.getDrawable(context, DrawableIds.track_divider)
                if (dividerDrawable != null) {
                    dividerItemDecoration.setDrawable(dividerDrawable)
                }
                addItemDecoration(dividerItemDecoration)
                addOnScrollListener(scrollListener)
            }

    private val arrowHelper: PopupPositioner
        get() = anchorHelper.value

    private fun onPopupDismissed() {
        dismissSubject.onNext(Unit)
    }

    /**
     * Jumps to the last row at once, then, once the posted call runs, smoothly scrolls back to the
     * selected row. If no row has the selected id, the list stays at the end.
     */
    private fun scrollToSelectedTrack() {
        recyclerView.scrollToPosition(adapter.itemCount - 1)
        recyclerView.post {
            scrollToSelectedPosition()
        }
    }

    private fun scrollToSelectedPosition() {
        val position = adapter.indexOfSelectedTrack()
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    override fun show() {
        val offset = arrowHelper.offset
        with (popupWindow) {
            // Set on every show so that a dismissal by outside tap or row click reaches
            // dismissEvents.
            setOnDismissListener {
                onPopupDismissed()
            }
            // The positioner's offset is negated, so an offset of (10, 4) shifts the popup 10
            // pixels left and 4 pixels up from its default drop-down spot.
            showAsDropDown(button, -offset.x, -offset.y, Gravity.BOTTOM)
        }
        scrollToSelectedTrack()
    }

    override val trackSelections: io.reactivex.Observable<TrackViewModel>
        get() = trackSubject
    override val dismissEvents: io.reactivex.Observable<Unit>
        get() = dismissSubject
    /**
     * Each scroll state change becomes one Unit event.
     */
    override val scrollEvents: io.reactivex.Observable<Unit>
        get() = scrollListener.getScrollStates().map { Unit }

    override fun dismiss() {
        with(popupWindow) {
            // Removing the listener first means closing from code emits nothing on dismissEvents;
            // the listener is attached again on the next show.
            setOnDismissListener(null)
            if (isShowing) { dismiss() }
        }
    }

    override fun setTracks(tracks: List<TrackViewModel>) {
        adapter.tracks = tracks
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideButton() {
        button.visibility = View.GONE
    }

    override fun selectTrack(track: TrackViewModel) {
        adapter.selectedTrack = track
    }

    /**
     * Only a ToggleButton anchor reflects the checked state; any other view is left unchanged.
     */
    override fun setChecked2(checked: Boolean) {
        (button as? ToggleButton)?.isChecked = checked
    }
}
