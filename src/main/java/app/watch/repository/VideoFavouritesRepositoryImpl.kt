package app.watch.repository

import app.collection.ItemType
import app.feed.contract.VideoStatusSource
import logging.Logger
import app.res.LunaSdk
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VideoFavouritesRepositoryImpl(
    private val lunaSDK: LunaSdk,
    private val dispatcher: CoroutineDispatcher,
) : VideoStatusSource {
    /**
     * Returns true only if the block passed to k sets the flag before the value is read below, so
     * a block run later would not change the result.
     */
    override suspend fun addFavourite(videoId: String): Boolean {
        return withContext(dispatcher) {
            var isSuccess = false
            lunaSDK.getSessionReporter()
                .addItem(ItemType.Videos.instance, videoId)
                .k { isSuccess = true }
                .l { Logger.e(it) }
                .e()
            isSuccess
        }
    }

    override suspend fun removeFavourite(videoId: String): Boolean {
        return withContext(dispatcher) {
            // Same flag pattern as in addFavourite: false unless the block passed to k runs first.
            var isSuccess = false
            lunaSDK.getSessionReporter()
                .removeItem(ItemType.Videos.instance, videoId)
                .k { isSuccess = true }
                .l { Logger.e(it) }
                .e()
            isSuccess
        }
    }
}
