/*
 * Supplies the ReviewManager that InAppReviewLauncher obtains on each launch.
 */
package review

import android.content.Context
import com.google.android.play.core.review.ReviewManager

interface ReviewManagerProvider {
    fun get(context: Context): ReviewManager
}
