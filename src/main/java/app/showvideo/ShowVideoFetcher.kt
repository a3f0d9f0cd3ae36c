/*
 * Fetches the video for a show by its alternate id through the Sonic repository.
 */
package app.showvideo

import app.clientconfig.SonicRepository
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Single

/***************
 PURPOSE              : Fetches video for a show
 **********************/
class ShowVideoFetcher(
    private val sonicRepository: SonicRepository
) {
    /**
     * The id is passed through unchanged, and any error comes from the repository's Single.
     */
    fun getShowVideo(showAltId: String): Single<SVideo> = sonicRepository.getVideoByShowAltId(showAltId)
}
