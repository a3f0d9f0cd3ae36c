/*
 * Shows a drop-down popup under the given button, with a switch header holding a list of tracks.
 * It reports switch changes, track picks, dismissals and scrolling as Rx streams. The subjects,
 * scroll tracker and popup window come from BaseTrackSelectionView. This class adds the header,
 * the drop-down placement and the scroll to the selected track on show. setChecked2 keeps a toggle
 * button and the switch in step.
 */
package app.nortazo

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.player2.R
import app.popup.PopupPositioner
import app.popup.SizedPopupFactory
import com.veltavo.utils.SmoothScrollLayoutManager
import io.reactivex.Observable

class TrackSwitchPopup(
    val title: String,
    private val parent: ViewGroup,
    private val button: View
) : BaseTrackSelectionView<BaseTrackSelectionView.TrackItemViewHolder>(parent, SizedPopupFactory()),
    TrackSelectionControl {

    private val switchView: View

    init {
        // Every check change of the switch, including ones made through setSwitchChecked, is
        // pushed to checkedSubject.
        switchView = LayoutInflater.from(parent.context)
            .inflate(R.layout.two_way_switch_view, null).apply {
                findViewById<Switch>(R.id.track_switch).run {
                    text = title
                    setOnCheckedChangeListener { _, isChecked ->
                        checkedSubject.onNext(isChecked)
                    }
                }
            }
    }

    val adapter = TrackAdapter()

    /**
     * Must follow the init block, since headerView returns switchView.
     */
    private val recyclerView = headerView.findViewById<RecyclerView>(R.id.recycler_view).apply {
        layoutManager = SmoothScrollLayoutManager(context)
        adapter = this@TrackSwitchPopup.adapter
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The custom divider is applied only if the drawable resolves; otherwise the
            // decoration keeps its default drawable.
            ContextCompat.getDrawable(context, R.drawable.track_divider)?.let { setDrawable(it) }
        })

        addOnScrollListener(scrollListener)
    }

    /**
     * Built on the first show(), from the button and the popup window.
     */
    private val positionHelper by lazy { PopupPositioner(button, popupWindow) }

    override fun show() {
        // The positioner's offset is applied negated, and BOTTOM gravity places the drop-down
        // below the button.
        val offset = positionHelper.offset

        popupWindow.run {
            setOnDismissListener { dismissSubject.onNext(Unit) }
            showAsDropDown(button, -offset.x, -offset.y, Gravity.BOTTOM)
        }

        scrollToEnd()
    }

    override val trackSelections: Observable<TrackViewModel> get() {
        return trackSubject
    }

    override val dismissEvents: Observable<Unit> get() {
        return dismissSubject
    }

    override val scrollEvents: Observable<Unit> get() {
        // map {} yields Unit for each scroll state.
        return scrollListener.getScrollStates().map { }
    }

    override fun dismiss() {
        popupWindow.run {
            // Cleared first, so dismissing from code emits nothing on dismissEvents; dismiss()
            // inside run is the window's own method, not this one.
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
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

    override fun observeChecked(): Observable<Boolean> {
        return checkedSubject
    }

    override fun selectTrack(track: TrackViewModel) {
        adapter.selectedTrack = track
    }

    override fun setChecked2(isChecked: Boolean) {
        // The button is a private val, so the smart cast to ToggleButton holds; other button types
        // are left unchanged, while the switch is always updated.
        if (button is ToggleButton) {
            button.isChecked = isChecked
        }
        // Changing the switch fires its listener, so observeChecked also emits here whenever the
        // state actually changes.
        setSwitchChecked(isChecked)
    }

    override val headerView: View get() {
        return switchView
    }

    fun setSwitchChecked(isChecked: Boolean) {
        headerView.findViewById<Switch>(R.id.track_switch)
            .isChecked = isChecked
    }

    /**
     * Jumps to the last row, then after layout smooth-scrolls back to the selection; e.g. with 10
     * rows and row 3 selected, it lands on 9 and animates to 3.
     */
    private fun scrollToEnd() {
        recyclerView.run {
            scrollToPosition(this@TrackSwitchPopup.adapter.itemCount - 1)
            post { scrollToSelected() }
        }
    }

    private fun scrollToSelected() {
        // A negative index leaves the list at the end that scrollToEnd reached.
        adapter.indexOfSelectedTrack().let { index ->
            if (index >= 0) {
                recyclerView.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Builds a popup for the given title, parent and button.
     */
    object TrackSwitchPopupFactory : TrackSelectionFactory.TrackViewFactory {
        override fun create(
            title: String,
            parent: ViewGroup,
            button: View
        ): TrackSelectionView2 {
            return TrackSwitchPopup(title, parent, button)
        }
    }

}
