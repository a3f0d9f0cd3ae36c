package app.usecase2

import app.clientconfig.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Flowable as i_2

class VideoUseCase(private val sonicRepository: SonicRepository) {

    fun getVideo(videoId: String): i_2<SVideo> {
        // The repository's SVideo for the id is returned unchanged.
        return sonicRepository.getVideo(videoId)
    }
}
