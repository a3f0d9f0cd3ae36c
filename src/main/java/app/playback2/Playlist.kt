/*
 * Keeps an ordered list of media items with a current index and drives playback of the current
 * one. Moving to a position stops the controller, marks the item's metadata, tells adListener,
 * then loads the item. Loading subscribes for one resolved item from a shared PlaybackSource and
 * hands it to the controller. Inserts shift the index so it keeps pointing at the same item.
 * Subscriptions collect in one composite until clearDisposables is called.
 */
package app.playback2

import app.di12.KoinHolder
import app.di12.KoinProvider
import app.di12.PlayerScope
import app.logging2.DiscoLogger
import app.media.MediaItem as MediaItem2
import app.player2.PlayerController
import quarano.QuaraNoSource
import playback.PlaybackUrlProvider
import player.model.ChangeSource
import player.model.NextItemReason
import player.model.PlayerQueue

class Playlist(
    private val selnoLin: PlayerController,
    private val mediaItems: MutableList<MediaItem2> = mutableListOf(),
    override val koinInstance: org.koin.core.Koin = KoinHolder.getKoinInstance(),
) : PlayerQueue,
    KoinProvider {

    /**
     * The scope is fetched at construction, but the PlaybackSource is resolved on first load and
     * then reused, so every load shares one mediaItems stream.
     */
    private val sourceLazy = getKoin().getOrCreateScope("playerSession", PlayerScope.scope).let { scope ->
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get<PlaybackSource>(
                PlaybackSource::class,
                null,
                null,
            )
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    var service: QuaraNoSource? = null

    var adListener: MediaItemListener? = null
    private var serverSideAdPlugin: PlaybackUrlProvider<*>? = null

    fun setAdTechPlugin(plugin: PlaybackUrlProvider<*>) {
        serverSideAdPlugin = plugin
    }

    var currentIndex: Int = 0
        private set

    /**
     * Throws on an empty list because currentIndex stays 0; getCurrentItem returns null instead.
     */
    @get:JvmName("currentItemOrThrow")
    val currentItem: MediaItem2
        get() = mediaItems[currentIndex]

    override fun getCurrentItem(): MediaItem2? = currentMediaItem

    val itemCount: Int
        get() = mediaItems.size

    override fun provideKoin(): org.koin.core.Koin {
        return koinInstance
    }

    private val playbackSource: PlaybackSource
        get() = sourceLazy.value

    private val currentMediaItem: MediaItem2?
        get() {
            return if (mediaItems.isEmpty()) {
                null
            } else {
                mediaItems[currentIndex]
            }
        }

    fun getItemAt(position: Int): MediaItem2 {
        return mediaItems[position]
    }

    var initiator = ChangeSource.USER

    private var ready = true

    fun isReady(): Boolean {
        return ready
    }

    fun setReady(playbackEnabled: Boolean) {
        ready = playbackEnabled
    }

    /**
     * An empty list counts as being at its last item: 0 >= 0 - 1 is true.
     */
    fun isLastItem(): Boolean {
        return currentIndex >= itemCount - 1
    }

    fun clearDisposables() {
        disposables.clear()
    }

    private var playbackEnabled = true

    override fun isPlaying2(): Boolean = playbackEnabled

    fun setPlaybackEnabled(playbackEnabled: Boolean) {
        this.playbackEnabled = playbackEnabled
        this.ready = playbackEnabled
    }

    /**
     * At the last item the new position falls outside the list, so nothing stops or loads.
     */
    override fun playNext(
        initiator: ChangeSource,
        playbackType: NextItemReason,
    ) {
        setItemPosition(
            position = currentIndex + 1,
            initiator = initiator,
            playbackType = playbackType,
        )
    }

    override fun addItem(videoItem: MediaItem2, index: Int) {
        DiscoLogger.logVerbose("addItem - $videoItem mediaItemList: $mediaItems")
        // Index -1 appends and leaves currentIndex alone; any other index goes to MutableList.add,
        // which throws outside 0..size.
        if (index == -1) {
            mediaItems.add(videoItem)
        } else {
            mediaItems.add(index, videoItem)

            // If current item index is changed, need to update.
            if (currentIndex >= index) {
                // Inserting at the current position also shifts it: with currentIndex 2, an insert
                // at 2 makes it 3.
                currentIndex++
            }
        }
    }

    override fun addAllItems(
        videoItems: List<MediaItem2>,
        index: Int,
    ) {
        DiscoLogger.logVerbose("addAllItems - $videoItems mediaItemList: $mediaItems")
        if (index == -1) {
            mediaItems.addAll(videoItems)
        } else {
            mediaItems.addAll(index, videoItems)
            // If current item index is changed, need to update.
            if (currentIndex >= index) {
                // Shifts by the number inserted: currentIndex 1 with three items added at 0
                // becomes 4.
                currentIndex += videoItems.size
            }
        }
    }

    private fun setItemPosition(
        position: Int,
        initiator: ChangeSource,
        playbackType: NextItemReason,
    ) {
        DiscoLogger.logVerbose("setItemPosition, pos: $position currentMediaItem: $currentMediaItem")
        // Out-of-range positions are ignored without stopping or loading anything.
        if (position in mediaItems.indices) {
            // The controller is stopped before the index moves and before the listener hears of
            // the new item.
            selnoLin.stop()
            currentIndex = position
            val mediaItem = currentMediaItem
            mediaItem?.apply {
                metadata?.setPlaybackType(playbackType)
                metadata?.setPlaylistItemChange(true)
                adListener?.onMediaItemChanged(mediaItem)
            }
            loadCurrentItem(autoPlay = true, initiator = initiator)
        }
    }

    fun loadCurrentItem(autoPlay: Boolean = false, initiator: ChangeSource = ChangeSource.USER) {
        this.initiator = initiator

        // Arguments are evaluated in order, so the mediaItems subscription exists before
        // loadMediaItem runs; a pass-through item emitted synchronously would otherwise be missed
        // by the PublishSubject.
        disposables.addAll(
            playbackSource.mediaItems
                .filter { serverSideAdPlugin == null } // items pass only while no server-side ad plugin is set
                .take(1)
                .subscribe { mediaItem ->
                    selnoLin.prepareMediaItem(
                        mediaItem,
                        autoPlay,
                    )
                },
            playbackSource.loadMediaItem(
                currentMediaItem,
                service,
                serverSideAdPlugin,
            ),
        )
    }
}
