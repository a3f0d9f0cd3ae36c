/*
 * Opens the playlist player page for the clicked item's video. The hook parameters carry the
 * store's selection built from that video id and the component.
 */
package app.pageload

import app.collection.CollectionItem
import app.collection.PlaylistPlayerStore
import app.device2.SingleLiveEvent
import logging.Logger
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.PageLoadedHookType

class PlaylistNavigationHandler(
    private val pageLoadEvent: SingleLiveEvent<PageLoadRequest>,
    private val lunaComponent: LunaComponent,
    private val item: CollectionItem
) : NavigationHandler {

    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        // When the item has no video or no video id, an error is logged and no request is posted.
        item.video?.id?.let { selectedId ->
            PageLoadRequest(
                targetPage = "playlist-player",
                pageLoadRequestContext = PageLoadRequestContext.PlaylistItemClick,
                pageLoadedHookType = PageLoadedHookType.PLAYLIST_PLAYER,
                pageLoadedHookParams = arrayListOf(PlaylistPlayerStore.selectVideo(selectedId, lunaComponent))
            ).let { pageLoadEvent.setValue(it) }
        } ?: Logger.e(Exception("Selected playlist item is invalid"))
    }
}
