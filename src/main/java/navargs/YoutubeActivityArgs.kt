package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments YoutubeActivity is started with: the id of the video to play, under "videoId", the key the show-video action writes (Actions).
 */
data class YoutubeActivityArgs(val youtubeId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("videoId", youtubeId) }

    companion object {
        /** Called by navArgs with the activity's intent extras; a missing id fails. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubeActivityArgs {
            bundle.classLoader = YoutubeActivityArgs::class.java.classLoader
            val youtubeId = requireNotNull(bundle.getString("videoId")) {
                "Required argument \"videoId\" is missing"
            }
            return YoutubeActivityArgs(youtubeId)
        }
    }
}
