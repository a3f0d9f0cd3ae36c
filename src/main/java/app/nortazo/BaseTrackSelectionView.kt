/*
 * Supplies the shared machinery for a track list popup: a PopupWindow built on first use around
 * the subclass's header view, Rx subjects for picked tracks, dismissals and checked state, and an
 * adapter that draws each track, showing the current one in bold with an icon. A row click goes
 * from the view holder to TrackAdapter. The adapter emits the track on trackSubject, closes the
 * popup, and then stores the track as selectedTrack so the list redraws.
 */
package app.nortazo

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.playback.RecyclerScrollTracker
import app.player2.Ids
import app.player2.LayoutIds
import app.popup.PopupFactory
import io.reactivex.subjects.PublishSubject

abstract class BaseTrackSelectionView<T : BaseTrackSelectionView.BaseTrackViewHolder> (
        parent: ViewGroup,
        popupWindowFactory: PopupFactory
) {

    val scrollListener: RecyclerScrollTracker = RecyclerScrollTracker()

    val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
    val trackSubject: PublishSubject<TrackViewModel> = PublishSubject.create()

    val checkedSubject = PublishSubject.create<Boolean>()

    abstract val headerView: View

    /**
     * Deferred because headerView is assigned by the subclass's initializer, which runs after this
     * class's constructor. Building the popup eagerly here would read headerView before it is set.
     */
    private val popupWindowLazy = lazy {
        popupWindowFactory.createPopup(headerView, parent).apply {
            // Outside-touchable plus focusable lets a tap outside the popup close it.
            setOutsideTouchable(true)
            setFocusable(true)
        }
    }

    open val popupWindow: PopupWindow
        get() = popupWindowLazy.value

    class TrackItemViewHolder(itemView: View) : BaseTrackViewHolder(itemView) {
        private val trackName: TextView = itemView.findViewById(Ids.track_name)
        private val selectedIcon: View = itemView.findViewById<ImageView>(Ids.track_selected)
        private val container: View = itemView.findViewById<ConstraintLayout>(Ids.track_item_container)

        fun bind(item: TrackViewModel,
             selected: TrackViewModel?,
             onClick: (TrackViewModel) -> Unit) {
            trackName.text = item.label
            // Uses data class equality, so the id, label and flag must all match for the row to
            // show as selected.
            selectedIcon.visibility = if (item == selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            trackName.setTypeface(null, if (item == selected) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            })
            container.setOnClickListener { onClick(item) }
        }
    }

    abstract class BaseTrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    abstract inner class TrackListAdapter<T2: BaseTrackViewHolder> : RecyclerView.Adapter<T2>() {


        /**
         * Every assignment redraws all rows, even when the new list equals the old one.
         */
        var tracks: List<TrackViewModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var selectedTrack: TrackViewModel? = null
            set(value) {
                // Assigning an equal value skips the redraw, and null clears the highlight on
                // every row.
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        override fun getItemCount(): Int = tracks.size

        val onTrackClick: (TrackViewModel) -> Unit = {
            trackSubject.onNext(it)
            popupWindow.dismiss()
        }

        /**
         * Matches by id only, unlike the row highlight. Returns -1 when nothing matches or no
         * track is selected, since a non-null id never equals null.
         */
        fun indexOfSelectedTrack(): Int {
            return tracks.indexOfFirst {
                it.id == selectedTrack?.id
            }
        }
    }

    inner class TrackAdapter : TrackListAdapter<TrackItemViewHolder>() {

        override fun onBindViewHolder(holder: TrackItemViewHolder, position: Int) {
            // Emits and closes the popup before storing the selection, so trackSubject subscribers
            // see the pick while selectedTrack still holds the old value.
            holder.bind(tracks[position], selectedTrack) {
                onTrackClick(it)
                selectedTrack = it
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackItemViewHolder {
            val trackItemView = LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.popup_track_child, parent, false)
            return TrackItemViewHolder(trackItemView)
        }

    }
}
