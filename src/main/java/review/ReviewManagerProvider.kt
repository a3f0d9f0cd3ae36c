package review

import android.content.Context
import zm.b_2

/**
 * Hides how the review manager is obtained, so the launcher does not build it itself.
 */
interface ReviewManagerProvider {
    fun get(context: Context): b_2
}
