/*
 * Loads a page of Sonic videos for a video id and converts each one to the app Video model.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import app.collection.Video
import io.reactivex.Single

class NextVideosUseCase(private val sonicRepository: SonicRepository) {

    fun getNextVideos(videoId: String, pageSize: Int): Single<List<Video>> {
        // The list is flattened, mapped in order and gathered back, so an empty page yields an
        // empty list.
        return sonicRepository.getVideoPage(videoId, pageSize)
                .toObservable()
                .flatMapIterable { list -> list }
                .map { sVideo -> Video.fromSVideo(sVideo) }
                .toList()
    }
}
