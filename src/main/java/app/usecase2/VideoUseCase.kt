/*
 * Fetches one Sonic video by its id and returns the repository's Flowable without any mapping.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Flowable

class VideoUseCase(private val sonicRepository: SonicRepository) {

    fun getVideo(videoId: String): Flowable<SVideo> {
        return sonicRepository.getVideo(videoId)
    }
}
