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
     * Adds the video to the favourites. blockingGet waits for the end, so the flag is set by
     * doOnComplete before it is read; an error is logged and gives false.
     */
    override suspend fun isVideoWatched(videoId: String): Boolean {
        return withContext(dispatcher) {
            var isSuccess = false
            lunaSDK.sessionReporter
                .addFavorite(ItemType.VideosType, videoId)
                .doOnComplete { isSuccess = true }
                .doOnError { Logger.e(it) }
                .blockingGet()
            isSuccess
        }
    }

    override suspend fun markVideoWatched(videoId: String): Boolean {
        return withContext(dispatcher) {
            // Removes it again; same flag pattern as in isVideoWatched.
            var isSuccess = false
            lunaSDK.sessionReporter
                .removeFavorite(ItemType.VideosType, videoId)
                .doOnComplete { isSuccess = true }
                .doOnError { Logger.e(it) }
                .blockingGet()
            isSuccess
        }
    }
}
