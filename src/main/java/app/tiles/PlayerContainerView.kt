/*
 * Hosts a video player for a collection item inside a frame as tall as the display. Construction
 * inflates the container layout, sets the height and hands the lifecycle owner to the player. bind
 * then stores the item, binds the player to the lifecycle and, inside a PlayerActivity, records
 * the current video. On attachment the view loads the stored item's video and starts the analytics
 * plugin, so bind must come before attachment or reading the lateinit model throws.
 */
package app.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.VideoContainerBinding
import app.collection.CollectionItem
import app.collection.Marker
import app.collection.Video
import app.platform.getActivityFromView
import app.tiles.model.PlayerArguments
import app.playerviewmodel.WatchFromStartViewModel
import app.video.ContentItem
import com.veltavo.luna.presentation.VideoContainerView
import com.cytario.tourmalet.watchfeature.ui.PlayerActivity
import kotlinx.coroutines.launch

/**
 * Container responsible for creating a video player from collection item data
 */
class PlayerContainerView constructor(
    private val arguments: PlayerArguments,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(arguments.context, attrs, defStyleAttr) {

    private val binding: VideoContainerBinding =
            VideoContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after binding is assigned because property initialisers and init blocks execute in
     * declaration order; moving it above binding would reach a null binding.
     */
    init {
        setViewHeight(context)
        bindLifecycleOwner(arguments.lifecycleOwner)
    }

    private val videoContainerView: VideoContainerView get() = binding.videoContainer

    private lateinit var model: CollectionItem

    /**
     * The view model is resolved on first use, from loadPlayerItem, rather than during
     * construction.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            arguments.viewModelStoreOwner,
            arguments.viewModelFactory).get(WatchFromStartViewModel::class.java)
    }

    private val viewModel: WatchFromStartViewModel by viewModelLazy

    private fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        videoContainerView.setLifecycleOwner(lifecycleOwner)
    }

    private fun setupVideoContainer() {
        videoContainerView.bindLifecycle(arguments.lifecycleOwner)
    }

    private fun initialiseAnalytics() {
        arguments.lifecycleOwner.lifecycleScope.launch {
            arguments.playerAnalytics.initialisePlugin()
        }
    }

    private fun playVideo(video: Video) {
        videoContainerView.loadVideo(video, arguments.isDeepLinked, getWatchFromTheStart())
    }

    private fun loadPlayerItem() {
        // Only the second-marker type plays, and only if it has a video; a second marker without
        // one does nothing, and any other type reports an error through the view model.
        when (model.contentType) {
            is Marker.SecondMarker -> model.video?.let { video ->
                playVideo(video)
            }
            else -> viewModel.reportError("Cannot load player CollectionItem of type: ${model.contentType}")
        }
    }

    private fun getWatchFromTheStart(): Boolean {
        return viewModel.canWatchFromStart()
    }

    private fun setViewHeight(context: Context) {
        val metrics = context.resources.displayMetrics
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.heightPixels)
    }

    fun bind(item: CollectionItem, videoItem: ContentItem.Video) {
        this.model = item
        setupVideoContainer()
        with(getActivityFromView()) {
            if(this is PlayerActivity) setCurrentVideo(videoItem)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        loadPlayerItem()
        initialiseAnalytics()
    }
}
