/*
 * Shows a popup with one list of audio tracks and one of caption tracks, and reports the user's
 * choices as Rx streams. The caller pushes track lists and selections in through the view
 * interface. Each adapter keeps its own selected track and redraws when it changes. A click on a
 * different row updates that selection and emits it on the matching subject. The caption list
 * always starts with a generated none row, and caption picks carry an on/off flag. The window is
 * built lazily, and dismiss() clears its listener first, so closing it from code emits nothing on
 * dismissEvents.
 */
package app.nortazo

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.playback.RecyclerScrollTracker
import app.playback.ResourceHelper
import app.player2.R
import app.popup.FullScreenPopupFactory
import app.popup.PopupFactory
import com.veltavo.utils.SmoothScrollLayoutManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import track.Track

/**
 * Construction makes the passed button visible but keeps no reference to it; the popup factory
 * defaults to a full-screen one.
 */
class TrackSelectionPopup(
    private val parent: ViewGroup,
    button: View,
    private val popupWindowFactory: PopupFactory = FullScreenPopupFactory()
) : TrackSelectionView {

    /**
     * Read once at construction; it gates the fixed content descriptions set below and in the row
     * holder.
     */
    private val isTablet = parent.resources.getBoolean(R.bool.isTablet)

    val audioTitle: String = parent.context.getString(R.string.audio_lang_title)
    val captionTitle: String = parent.context.getString(R.string.caption_lang_title)
    val popupView: View

    /**
     * Must stay above the recycler properties, which look up their lists in popupView and would
     * find it unassigned if this block ran after them.
     */
    init {
        button.visibility = View.VISIBLE
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_subtitle_popup, parent, false).apply {
            findViewById<TextView>(R.id.audio_title).text = audioTitle
            findViewById<TextView>(R.id.subtitle_title).text = captionTitle
            // The close button is looked up nullably here; its click goes through this class's
            // dismiss(), so closing with it emits nothing on dismissEvents.
            findViewById<AppCompatImageButton>(R.id.audio_subtitle_close_button)?.apply {
                setOnClickListener { dismiss() }
            }

            // On tablets the titles and the close button get fixed English content descriptions
            // instead of the localized title strings.
            if (isTablet) {
                findViewById<TextView>(R.id.audio_title).contentDescription = "Audio"
                findViewById<TextView>(R.id.subtitle_title).contentDescription = "Subtitles"
                findViewById<AppCompatImageButton>(R.id.audio_subtitle_close_button).contentDescription =
                    "audioSubtitleCloseButton"
            }
        }

        popupView = view
    }

    /**
     * One tracker is attached to both lists, so scrolling either of them feeds the same
     * scrollStateEvents stream.
     */
    private val scrollListener = RecyclerScrollTracker()
    private val dismissSubject = PublishSubject.create<Unit>()
    private val audioTrackSubject = PublishSubject.create<TrackViewModel>()
    /**
     * Caption picks carry a flag that is true when captions are switched on and false when the
     * none row was chosen.
     */
    private val captionTrackSubject = PublishSubject.create<Pair<TrackViewModel, Boolean>>()

    private val audioAdapter = AudioTrackAdapter()
    private val captionAdapter = CaptionTrackAdapter()

    private val audioRecycler: RecyclerView = popupView.findViewById<RecyclerView>(R.id.audio_container).apply {
        layoutManager = SmoothScrollLayoutManager(context)
        adapter = audioAdapter
        addOnScrollListener(scrollListener)
    }

    private val captionRecycler: RecyclerView = popupView.findViewById<RecyclerView>(R.id.caption_container).apply {
        layoutManager = SmoothScrollLayoutManager(context)
        adapter = captionAdapter
        addOnScrollListener(scrollListener)
    }

    /**
     * Held as a Lazy so the window is only built on the first show() or dismiss(); it is made
     * outside-touchable and focusable.
     */
    private val popupWindowLazy = lazy {
        popupWindowFactory.createPopup(popupView, parent).apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable(null, ""))
        }
    }

    private val popupWindow by popupWindowLazy

    /**
     * The dismiss listener is set again on every show because dismiss() clears it; showAtLocation
     * anchors the popup to the parent's window at its top-end corner with no offset.
     */
    override fun show() {
        popupWindow.run {
            setOnDismissListener {
                dismissSubject.onNext(Unit)
            }
            showAtLocation(parent, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    override fun setAudioTracks(tracks: List<TrackViewModel>) {
        audioAdapter.tracks = tracks
    }

    override fun setCaptionTracks(tracks: List<TrackViewModel>) {
        captionAdapter.tracks = tracks
    }

    override fun selectAudioTrack(track: TrackViewModel, fromUser: Boolean) {
        // A user-originated selection only applies while nothing is selected yet, so the selection
        // the adapter set on click is kept; calls with fromUser false always overwrite the current
        // selection.
        if (audioAdapter.selectedTrack == null || !fromUser) {
            audioAdapter.selectedTrack = track
        }
    }

    override fun selectCaptionTrack(track: TrackViewModel, fromUser: Boolean) {
        // Same rule as for audio: fromUser only takes effect while no caption is selected.
        if (captionAdapter.selectedTrack == null || !fromUser) {
            captionAdapter.selectedTrack = track
        }
    }

    override fun dismissEvents(): Observable<Unit> {
        return dismissSubject
    }

    override fun scrollStateEvents(): Observable<Unit> {
        // Each scroll state is collapsed to Unit, so subscribers learn that a scroll happened but
        // not which state it was.
        return scrollListener.getScrollStates().map { Unit }
    }

    override fun audioSelectionEvents(): Observable<TrackViewModel> {
        return audioTrackSubject
    }

    override fun captionSelectionEvents(): Observable<Pair<TrackViewModel, Boolean>> {
        return captionTrackSubject
    }

    override fun dismiss() {
        popupWindow.run {
            // Clearing the listener first keeps this dismissal out of dismissEvents; inside run,
            // dismiss() resolves to the window's own method, not this one, and calling this before
            // show() still builds the window through the lazy delegate.
            setOnDismissListener(null)
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Audio rows get no generated none entry; the list is shown exactly as given.
     */
    inner class AudioTrackAdapter : RecyclerView.Adapter<TrackViewHolder>() {
        var tracks = emptyList<TrackViewModel>()
            set(value) {
                // Equal lists are ignored, so pushing the same tracks again doesn't rebind every
                // row.
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        /**
         * Any change rebinds all rows, so the old row's check mark is hidden and the new row's
         * check mark is shown.
         */
        var selectedTrack: TrackViewModel? = null
            set(value) {
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.simple_track_layout, parent, false)
            return TrackViewHolder(view)
        }

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack, Track.TrackType.AUDIO, onTrackClick)
        }

        override fun getItemCount() = tracks.size

        /**
         * Clicking the already selected row does nothing; otherwise the selection is updated
         * before the choice is emitted on audioSelectionEvents.
         */
        private val onTrackClick: (TrackViewModel) -> Unit = { track ->
            val selected = selectedTrack
            if (track != selected) {
                selectedTrack = track
                audioTrackSubject.onNext(track)
            }
        }
    }

    inner class CaptionTrackAdapter : RecyclerView.Adapter<TrackViewHolder>() {
        var tracks = emptyList<TrackViewModel>()
            set(value) {
                // A freshly created none row always comes first, followed by the caller's rows
                // minus any whose id is none; e.g. [none, en, fr] becomes [generated none, en,
                // fr].
                val list =
                    listOf(TrackViewModel.createNoneTrack(helper)) +
                            value.filter { it.id != "none" }
                field = list
                // Size 1 means only the generated row is present; with nothing selected it is
                // preselected, so one row shows a check mark. Unlike the audio setter, this always
                // rebinds, even for an equal list.
                if (field.size == 1 && selectedTrack == null) {
                    selectedTrack = field.first()
                }
                notifyDataSetChanged()
            }

        var selectedTrack: TrackViewModel? = null
            set(value) {
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.simple_track_layout, parent, false)
            return TrackViewHolder(view)
        }

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            holder.bind(tracks[position], selectedTrack, Track.TrackType.CAPTION, { track ->
                onTrackClick(track)
                selectedTrack = track

            })
        }

        override fun getItemCount() = tracks.size

        private val onTrackClick: (TrackViewModel) -> Unit = { track ->
            if (track != selectedTrack) {
                // Turning captions off reports the previously selected track with a false flag
                val input = if (track.id == "none") selectedTrack else track
                selectedTrack = track
                // If nothing was selected before, input is null and the clicked none row itself is
                // sent; e.g. with en selected, clicking none gives (en, false), and clicking fr
                // gives (fr, true).
                captionTrackSubject.onNext((input ?: track) to (track.id != "none"))
            }
        }
    }

    /**
     * Shared by both adapters; bind takes the click handler, so each list supplies its own
     * selection logic.
     */
    inner class TrackViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val trackName = itemView.findViewById<TextView>(R.id.track_name)
        private val selectedIcon: View = itemView.findViewById<ImageView>(R.id.track_selected)
        private val itemContainer: View = itemView.findViewById<ConstraintLayout>(R.id.track_item_container)

        fun bind(
            item: TrackViewModel,
            selected: TrackViewModel?,
            trackType: Track.TrackType,
            onClick: (TrackViewModel) -> Unit
        ) {
            trackName.text = item.label

            // Tablet-only descriptions name the check mark after the row's label, or Off for a row
            // whose id is none; track types other than audio and caption get no descriptions.
            if (isTablet) {
                when (trackType) {
                    Track.TrackType.AUDIO -> {
                        if (item.id == "none") {
                            selectedIcon.contentDescription = "Audio_CheckMark_Off"
                        } else {
                            selectedIcon.contentDescription = "Audio_CheckMark_${item.label}"
                        }
                        trackName.contentDescription = "Audio_lang"
                    }

                    Track.TrackType.CAPTION -> {
                        if (item.id == "none") {
                            selectedIcon.contentDescription = "Subtitle_CheckMark_Off"
                        } else {
                            selectedIcon.contentDescription = "Subtitle_CheckMark_${item.label}"
                        }
                        trackName.contentDescription = "Subtitles_lang"
                    }

                    else -> {}
                }
            }

            // The row is compared by equality with the adapter's selection; INVISIBLE rather than
            // GONE keeps the space the check mark takes in the row.
            selectedIcon.visibility = if (item == selected) View.VISIBLE else View.INVISIBLE
            // Set again on every bind because holders are recycled across positions, and the
            // captured item must be the row's current one.
            itemContainer.setOnClickListener {
                onClick(item)
            }
        }
    }

    /**
     * Declared after the adapters, but only read by the caption tracks setter, which first runs
     * after construction, so it is initialised by then.
     */
    private val helper = parent.context.let { ResourceHelper(it) }

    /**
     * Creates popups with the default full-screen popup factory.
     */
    object TrackSelectionViewFactory : TrackSelectionFactory.CombinedViewFactory {
        override fun create(parent: ViewGroup, button: View): TrackSelectionView {
            return TrackSelectionPopup(parent, button)
        }
    }
}
